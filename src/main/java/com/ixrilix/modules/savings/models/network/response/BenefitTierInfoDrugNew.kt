/*
 * Holds a drug's benefit tier as four read-only optional strings that default to null.
 */
package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BenefitTierInfoDrugNew(

    @SerialName("tierNumber")
    val tierNumber: String? = null,

    @SerialName("tierType")
    val tierType: String? = null,

    @SerialName("tierLabel")
    val tierLabel: String? = null,

    @SerialName("tierDescription")
    val tierDescription: String? = null

)
