/*
 * Serializable request body that groups header, member, prescription and search-criteria lists for
 * an alternate drug pricing call.
 */
package com.ixrilix.modules.savings.models.network.request

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps two properties to the JSON keys header and memberIdent, and every list defaults
 * to null.
 */
@Serializable
@Keep
data class DrugAlternatePricingRequest(
    @SerialName("header")
    val headerDrug: ArrayList<HeaderDrug>? = null,
    @SerialName("memberIdent")
    val memberInfo: List<MemberIdentDrug>? = null,
    val prescription: ArrayList<PrescriptionDrug>? = null,
    val searchCriteria: ArrayList<SearchCriteriaDrug>? = null
)
