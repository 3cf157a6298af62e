/*
 * Carries a payment-methods result: a status flag, error text and the list of methods.
 */
package com.ixrilix.modules.useraccount.models.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys still decode.
 */
@Keep
@Serializable
data class PaymentMethodsResponseDataModel(
        var messageStatus: Boolean? = null,
        var messageErrorText: String? = null,
        var paymentMethods: List<PaymentMethodsModel>? = null
)
