/*
 * Serializable holder for per-day savings figures from a network response; each field is nullable
 * and stays null when its JSON key is absent.
 */
package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SavingsInformation(
    @SerialName("patientPayPerDaySavingsAmount")
    val patientPayPerDaySavingsAmount: Double? = null,
    @SerialName("patientPayPerDaySavingsPercent")
    val patientPayPerDaySavingsPercent: Double? = null,
    @SerialName("ranking")
    val ranking: Int? = null
)
