/*
 * Reads the "drugDetails" JSON array into the property named data, a list whose entries may be
 * null; a missing key leaves it null.
 */
package com.ixrilix.modules.drugsearch.api

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NdcDrugDetailResponse(
    @SerialName("drugDetails") val data: ArrayList<NdcDrugDetail?>? = null
) : ResponseStatusKtor()
