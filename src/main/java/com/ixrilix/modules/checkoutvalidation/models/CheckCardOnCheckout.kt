/*
 * Response model: an optional data block carrying one checkout card flag, plus ResponseStatusKtor
 * status fields.
 */
package com.ixrilix.modules.checkoutvalidation.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CheckCardOnCheckout(
    val data: Data? = null
) : ResponseStatusKtor() {
    @Keep
    @Serializable
    data class Data(
        @EncodeDefault
        @SerialName("checkCardOnCheckout") val isCheckCardOnCheckout: Boolean? = false
    )
}
