/*
 * Carries a decoded tax report payload, and each field defaults to null when its JSON key is
 * absent.
 */
package com.ixrilix.modules.taxreports.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Data(
    val grandTotal: Double? = null,
    val taxreport: List<Taxreport>? = null,
    @SerialName("yeartotal")
    val yearTotal: List<YearTotalModel>? = null
)
