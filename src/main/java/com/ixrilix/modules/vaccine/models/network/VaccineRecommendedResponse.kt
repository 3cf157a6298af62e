/*
 * Deserializes a response whose data is a list of VaccineConfig in which both the list and each of
 * its entries may be null.
 */
package com.ixrilix.modules.vaccine.models.network

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class VaccineRecommendedResponse(
    var data: List<VaccineConfig?>? = null
) : ResponseStatusKtor()
