package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Pharmacy info
 */
@Keep
@Serializable
public data class PharmacyInformation(
    val pharmacyName: String? = null,
    val pharmacyAddress: String? = null,
    val pharmacyPhoneNumber: String? = null,
    val pharmacyFaxNumber: String? = null,
    val pharmacyServiceType: String? = null,
    val preferredPharmacy: String? = null
)
