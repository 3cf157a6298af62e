package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The pharmacy part of the self-service form PDF; the keys are those of the form's pharmacy part
 * (PharmacyInfoData), with the street as one line.
 */
@Serializable
@Keep
data class Part3(
    val pharmacyName: String? = null,
    val pharmacyTelephoneNumber: String? = null,
    val streetAddress: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val npi: String? = null,
    val pharmacistSignature: String? = null,
    val date: String? = null
)
