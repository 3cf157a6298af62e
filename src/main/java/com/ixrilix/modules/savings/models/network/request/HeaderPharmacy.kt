/*
 * Serializable request header settings: four optional string fields default to null, and the other
 * three must always be supplied.
 */
package com.ixrilix.modules.savings.models.network.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class HeaderPharmacy(
    val dateOfService: String? = null,
    val priceAlternatesForDenial: String? = null,
    val savingsOnly: String? = null,
    val includeRxDenied: String? = null,
    val maximumRxReturned: Int,
    val overrideSetIdent: String,
    val drugLanguageCode: String,
)
