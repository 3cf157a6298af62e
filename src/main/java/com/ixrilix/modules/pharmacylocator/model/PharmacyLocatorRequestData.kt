/*
 * Holds the search parameters for a pharmacy lookup as a kotlinx-serializable request body;
 * callers fill only the fields they need and leave the rest at their null defaults.
 */
package com.ixrilix.modules.pharmacylocator.model

import androidx.annotation.Keep
import com.ixrilix.modules.dpc.api.GeoLocationForRequest
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Keep
@Serializable
data class PharmacyLocatorRequestData(
    val memberIdent: MemberIdent? = null,
    val searchCriteria: String? = null,
    val maximumLocatedPharmacies: String? = null,

    val searchRadius: Int? = null,
    val pharmacyNpi: String? = null,
    val geoLocation: GeoLocationForRequest? = null,

    // Always written, even when it holds the default value
    @OptIn(ExperimentalSerializationApi::class)
    @EncodeDefault
    @SerialName("open24HoursOnly")
    val isOpen24HoursOnly: Boolean? = false,

    val preferredNetworksOnly: String? = null,

    var supply: PharmacySupply? = null,

    val service: String? = null,
    val walkUpOnly: String? = null,
    val planPreferrence: String? = null,
    val pharmacyName: String? = null,
    @Transient var isFutureBenefitOn: Boolean = false,


    )
