/*
 * Decodes a response whose "data" key holds one MedicalInfo, null when absent, and extends
 * ResponseStatusKtor.
 */
package com.ixrilix.modules.useraccount.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GetMedicalInfoResponse(
    @SerialName("data") var data: MedicalInfo?=null
) : ResponseStatusKtor()
