/*
 * Holds one dependent member's record, decoded and encoded by kotlinx.serialization. Every
 * property is nullable and defaults to null, so a missing key decodes to null instead of failing.
 * Where @SerialName is present, the wire key differs from the Kotlin name: JSON "dateOfBirth"
 * fills dob, and "cobCode" fills cabCode.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DependentMemberDetails(
    val group: Group?=null,
    @SerialName("clientAccountCode") val hqCode: String?=null,
    val personCode: Int?=null,
    val startDate: String?=null,
    val endDate: String?=null,
    val xrefMemberNumber: String?=null,
    @SerialName("memberNumber") val memberNo: String?=null,
    val memberId: String?=null,
    val middleInitial: String?=null,
    @SerialName("dateOfBirth") val dob: String?=null,
    val genderCode: String?=null,
    @SerialName("relationshipCode") val relationShipCode:String?=null,
    @SerialName("socialSecurityNumber") val ssNumber: String?=null,
    val primaryPhone: String?=null,
    @Contextual val primaryForeignLanguage: @Contextual Any?=null,
    @Contextual val confidentialCommIndicator: @Contextual Any?=null,
    @SerialName("cobCode") val cabCode: Int?=null,
    @SerialName("altMemberNumber") val alternateMemberNumber: String?=null,
    val partDCoverage: String?=null,
    @SerialName("cobPrimCode") val cobPrimeCode: @Contextual Any?=null,
    val medicareId: @Contextual Any?=null,
    val firstName: String?=null,
    val lastName: String?=null,
    val insuredMemberNumber: String?=null,
    val coverageActive: String?=null,
    val restrictedData: String?=null,
    val savedHicNo: @Contextual Any?=null,
    val hqStartDate: String?=null,
    val hqEndDate: String?=null,
    val coverageStartDate: String?=null,
    val address: DAddress?=null,
)
