/*
 * Response type that adds an optional pharmacy payload to the status fields inherited from
 * ResponseStatusKtor; a missing data key decodes to null.
 */
package com.ixrilix.modules.pharmacylocator.model

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PharmacyListResponse(
    val data: PharmacyData? = null
) : ResponseStatusKtor()
