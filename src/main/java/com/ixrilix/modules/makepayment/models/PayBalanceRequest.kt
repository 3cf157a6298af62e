/*
 * Serializable request body holding the amount and payment method id.
 */
package com.ixrilix.modules.makepayment.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PayBalanceRequest(
    var amount: Double? = 0.0,
    var paymentMethodId: Int? = 0,
)
