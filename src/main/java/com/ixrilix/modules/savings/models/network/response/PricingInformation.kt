/*
 * Holds the cost figures for a priced prescription as three optional Double amounts, each decoding
 * to null when its key is absent.
 */
package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PricingInformation (

    @SerialName("patientPayAmount"       ) val patientPayAmount      : Double? = null,
    @SerialName("patientPayPerDayAmount" ) val patientPayPerDayAmount: Double? = null,
    @SerialName("planCost"               ) val planCost              : Double? = null

)
