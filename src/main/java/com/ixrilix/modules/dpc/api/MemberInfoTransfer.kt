/*
 * Carries optional name, dob, phone number and member number strings for kotlinx serialization,
 * with memberNumber encoded under the key membernumber.
 */
package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MemberInfoTransfer(
    var name: String? = null,
    var dob: String? = null,
    var phoneNumber: String? = null,
    @SerialName("membernumber") var memberNumber: String? = null
)
