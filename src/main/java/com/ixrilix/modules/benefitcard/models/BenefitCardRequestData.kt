/*
 * Holds the optional string fields for a benefit card request; every field defaults to null, so
 * any subset can be set when serializing with kotlinx.serialization.
 */
package com.ixrilix.modules.benefitcard.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only siteName is renamed: it is encoded and decoded under the key "site".
 */
@Serializable
@Keep
data class BenefitCardRequestData(
    @SerialName("site")
    val siteName: String? = null,
    val title: String? = null,
    val effectiveDate: String? = null,
    val clientAccountCode: String? = null,
    val personCode: String? = null,
    val memberNumber: String? = null,
    val primary: String? = null,
    val secondary: String? = null,
    val groupCode: String? = null,
    val level: String? = null
)
