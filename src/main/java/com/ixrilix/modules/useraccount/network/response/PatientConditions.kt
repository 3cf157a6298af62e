/*
 * Holds one patient condition record decoded with kotlinx.serialization; every field has a
 * default, so absent keys decode to null or false.
 */
package com.ixrilix.modules.useraccount.network.response

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "messageStatus" fills isMessageStatus.
 */
@Serializable
@Keep
data class PatientConditions(
    var diseaseDesc: String? = null,
    var diseaseRefNum: String? = null,
    var diseaseSeqNum: Int? = null,
    var patientId: Int? = null,
    var statusCode: String? = null,
    var messageErrorText: String? = null,
    @SerialName("messageStatus")
    var isMessageStatus: Boolean = false
)
