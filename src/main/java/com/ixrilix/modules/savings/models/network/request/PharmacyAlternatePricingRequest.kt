/*
 * Bundles optional lists of search criteria, member identities, prescriptions and headers into one
 * serializable request, with memberInfo sent as "memberIdent" and headerDrug as "header".
 */
package com.ixrilix.modules.savings.models.network.request

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.ArrayList

/**
 * Each list defaults to null; with default Json settings, lists left null are omitted from the
 * output.
 */
@Serializable
@Keep
data class PharmacyAlternatePricingRequest(
    @SerialName("searchCriteria") val searchCriteria: ArrayList<SearchCriteriaPharmacy>? = null,
    @SerialName("memberIdent") val memberInfo: ArrayList<MemberIdentPharmacy>? = null,
    @SerialName("prescription") val prescription: ArrayList<PrescriptionPharmacy>? = null,
    @SerialName("header") val headerDrug: ArrayList<HeaderPharmacy>? = null,
)
