/*
 * Models the reply to an auto-refill update: the class extends ResponseStatusKtor and carries its
 * result payload in data, which stays null when the reply has no data key.
 */
package com.ixrilix.modules.autorefill.network

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UpdateAutoRefillResponse(
        @SerialName("data")
        var data: Data? = null
) : ResponseStatusKtor() {

    /**
     * Every field has a default, so a partial data object still decodes; a missing isMessageStatus
     * reads as false rather than null.
     */
    @Serializable
    data class Data(
            @SerialName("id")
            val id: String? = null,

            @SerialName("messageErrorText")
            val messageErrorText: String? = null,

            @SerialName("isMessageStatus")
            val isMessageStatus: Boolean? = false,
    )
}
