/*
 * Holds balance-due data decoded from JSON with kotlinx.serialization; every field is nullable and
 * has a default.
 */
package com.ixrilix.modules.dashboard.network.response

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BalanceDueDataModel(

    @SerialName("messageStatus")
    val isMessageStatus: Boolean? = false,
    @EncodeDefault
    val patientId: Int? = 0,
    @EncodeDefault
    val balanceDue: Double? = 0.0

)
