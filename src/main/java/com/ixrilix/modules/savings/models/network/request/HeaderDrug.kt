/*
 * Header options for the alternate pricing request, each nullable and defaulting to null.
 */
package com.ixrilix.modules.savings.models.network.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only dateOfService is a var, so callers can set it after the object is constructed.
 */
@Keep
@Serializable
data class HeaderDrug(
    val priceAlternatesForDenial: String? = null,

    val savingsOnly: String? = null,

    val includeDeniedAlternatePrescriptions: String? = null,

    var dateOfService: String? = null,

    val overrideSetIdent: String? = null,

    val maximumAlternatePrescriptionsReturned: Int? = null,
)
