/*
 * Holds a pharmacy's identity together with its search response, both optional and null by
 * default, serialized under fixed JSON keys.
 */
package com.ixrilix.modules.pharmacylocator.model

import androidx.annotation.Keep
import com.ixrilix.modules.dpc.api.PharmacyIdentity
import com.ixrilix.modules.dpc.api.SearchPharmacyResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GetMyPharmacyDataModel(
    @SerialName("pharmacyIdentity")
    var pharmacyIdentity: PharmacyIdentity? = null,
    @SerialName("searchPharmacyResponse")
    var searchPharmacyResponse: SearchPharmacyResponse? = null,
)
