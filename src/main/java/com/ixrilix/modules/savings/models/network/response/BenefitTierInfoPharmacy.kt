/*
 * Holds a pharmacy's benefit tier as four read-only strings, null when absent, with the drug tier
 * field names.
 */
package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BenefitTierInfoPharmacy(
        val tierNumber: String? = null,
        val tierType: String? = null,
        val tierLabel: String? = null,
        val tierDescription: String? = null
)
