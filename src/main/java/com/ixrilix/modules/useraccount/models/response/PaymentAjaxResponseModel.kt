/*
 * Maps the HasPassed and Code JSON keys of a payment response onto a serializable model built on
 * ResponseStatusKtor.
 */
package com.ixrilix.modules.useraccount.models.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes both fields on encode even when they are still false and 0.
 */
@Keep
@Serializable
data class PaymentAjaxResponseModel(
        @EncodeDefault
        @SerialName("HasPassed")
        var isHasPassed: Boolean = false,
        @EncodeDefault
        @SerialName("Code")
        var code: Int? = 0
): ResponseStatusKtor()
