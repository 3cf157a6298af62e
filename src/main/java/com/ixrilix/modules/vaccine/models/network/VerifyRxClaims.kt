/*
 * Holds a date range, an NDC code string, a starting row number and member details for a claims
 * lookup; only memberDetails can be reassigned after construction.
 */
package com.ixrilix.modules.vaccine.models.network

import androidx.annotation.Keep
import com.ixrilix.modules.claimhistory.models.ClaimMemberDetails
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class VerifyRxClaims(
    val toDate: String?,
    val ndcCodes: String?,
    val startRowNumber: Int,
    val fromDate: String?,
    var memberDetails: ClaimMemberDetails?
)
