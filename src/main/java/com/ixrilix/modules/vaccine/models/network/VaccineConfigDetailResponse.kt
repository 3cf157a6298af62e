/*
 * Holds a nullable list of VaccineConfig entries plus the status fields inherited from
 * ResponseStatusKtor.
 */
package com.ixrilix.modules.vaccine.models.network

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VaccineConfigDetailResponse(
    var data: List<VaccineConfig>? = null
) : ResponseStatusKtor()
