/*
 * Response body that adds a nullable IhrData payload to ResponseStatusKtor.
 */
package com.ixrilix.modules.home.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class IhrDataResponse(
    val data: IhrData?,
) : ResponseStatusKtor()
