/*
 * Response model: an optional data block with three profile flags, plus ResponseStatusKtor status
 * fields.
 */
package com.ixrilix.modules.checkoutvalidation.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProfileInfo(
    val data: Data? = null
) : ResponseStatusKtor() {
    /**
     * Each flag decodes as false when its key is missing, and as null only when the JSON sends an
     * explicit null.
     */
    @Keep
    @Serializable
    data class Data(
        @SerialName("hasAllergies") val isHasAllergies: Boolean? = false,
        @SerialName("cardReqOnRegistration") val isCardReqOnRegistration: Boolean? = false,
        @SerialName("hasNotificationPrefs") val isHasNotificationPrefs: Boolean? = false
    )
}
