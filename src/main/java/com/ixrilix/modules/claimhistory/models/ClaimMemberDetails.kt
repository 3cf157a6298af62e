/*
 * Serializable member fields for a claim, each null when missing from decoded input; unlike
 * ClaimMemberCost, it is not Parcelable.
 */
package com.ixrilix.modules.claimhistory.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ClaimMemberDetails(
    val clientAccountCode: String? = null,
    val memberNumber: String? = null,
    val personCode: String? = null
)
