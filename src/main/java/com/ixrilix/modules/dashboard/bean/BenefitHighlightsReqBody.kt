/*
 * Serializable request body of optional member and group identifiers plus an effective date, each
 * defaulting to null.
 */
package com.ixrilix.modules.dashboard.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BenefitHighlightsReqBody(
    val clientAccountCode: String? = null,
    val memberNumber: String? = null,
    val personCode: String? = null,
    val effectiveDate: String? = null,
    val divisionCode: String? = null,
    val groupCode: String? = null
)
