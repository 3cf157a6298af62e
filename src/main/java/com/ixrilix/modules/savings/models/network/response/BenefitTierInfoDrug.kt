/*
 * Holds a drug's benefit tier as four optional, mutable strings, each null when the decoded
 * payload omits it.
 */
package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BenefitTierInfoDrug(
        var tierNumber: String? = null,
        var tierType: String? = null,
        var tierLabel: String? = null,
        var tierDescription: String? = null
)
