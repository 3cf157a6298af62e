/*
 * Response to a vaccine update, holding a nullable string payload plus the members inherited from
 * ResponseStatusKtor.
 */
package com.ixrilix.modules.vaccine.models.network

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UpdateUserVaccineResponse(
    val data: String?
) : ResponseStatusKtor()
