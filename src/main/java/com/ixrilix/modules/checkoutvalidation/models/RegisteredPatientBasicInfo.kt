/*
 * Describes a JSON response, decoded with kotlinx.serialization, whose "data" object holds a
 * registered patient's identity, membership, order-eligibility, credit-limit and aging-days
 * fields, all optional.
 */
package com.ixrilix.modules.checkoutvalidation.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RegisteredPatientBasicInfo(@SerialName("data") val data: Data? = null) :
    ResponseStatusKtor() {
    @Serializable
    @Keep
    data class Data(
        @SerialName("firstName") val firstName: String? = null,
        @SerialName("lastName") val lastName: String? = null,
        @SerialName("dateOfBirth") val dateOfBirth: String? = null,
        @SerialName("memberNumber") val memberNumber: String? = null,
        @SerialName("memberType") val memberType: String? = null,
        @SerialName("paymentMethodWarning") val paymentMethodWarning: String? = null,
        @SerialName("canOrderStatusMessage") val canOrderStatusMessage: String? = null,
        @SerialName("agingDaysRangeByPatient") val agingDaysRangeByPatient: Int? = 0,
        @SerialName("agingDaysAllowedByPlan") val agingDaysAllowedByPlan: Int? = 0,
        @SerialName("passedCreditLimit") val isPassedCreditLimit: Boolean? = false,
        @SerialName("canOrderStatus") val canOrderStatus: Int? = 0,
        @SerialName("isVerified") val isVerified: Boolean? = false,
        @SerialName("messageErrorText") val messageErrorText: String? = null,
        @SerialName("messageStatus") val isMessageStatus: Boolean? = false,
    )
}
