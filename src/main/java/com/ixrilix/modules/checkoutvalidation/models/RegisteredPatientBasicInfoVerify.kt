/*
 * Holds the decoded result of verifying a registered patient's basic info, adding an optional data
 * block to the status fields inherited from ResponseStatusKtor.
 */
package com.ixrilix.modules.checkoutvalidation.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RegisteredPatientBasicInfoVerify(
    val data: Data? = null,
) : ResponseStatusKtor() {

    /**
     * The JSON key messageStatus maps to isMessageStatus, and a missing key decodes as false.
     */
    @Serializable
    @Keep
    data class Data(
        @SerialName("messageStatus")
        val isMessageStatus: Boolean? = false,
        val messageErrorText: String? = null
    )
}
