/*
 * Deserializes a response whose data is a nullable list of VaccineMedia, defaulting to null,
 * alongside the inherited ResponseStatusKtor fields.
 */
package com.ixrilix.modules.vaccine.models.network

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class VaccineMediaResponse(
    var data: List<VaccineMedia>? = null
) : ResponseStatusKtor()
