/*
 * Carries member identification fields as nullable strings; each defaults to null, so any subset
 * can be built or decoded.
 */
package com.ixrilix.modules.pharmacylocator.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MemberIdent(
    val memberNumber: String? = null,
    val personCode: String? = null,
    val clientAccountCode: String? = null,
    val masterPersonId: String? = null,
    val userType: String? = null,
    val effectiveDate: String? = null
)
