/*
 * Pairs an optional DeleteData payload with the response fields inherited from ResponseStatusKtor.
 */
package com.ixrilix.modules.deleteaccount.model.network

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DeleteResponseModel(
    val data: DeleteData?=null
): ResponseStatusKtor()
