package com.ixrilix.modules.cart.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The order submitted from an order cart (see OrderCartToSubmitOrderReqMapperKt): the cart's
 * fields, with its ids as whole numbers.
 */
@Serializable
@Keep
data class SubmitOrderRequest(
    var orderCartId: Int? = null,
    var patientId: String? = null,
    var shippingAddressId: Int? = null,
    var billingAddressId: Int? = null,
    var paymentCardId: Int? = null,
    var paymentMethodTypeId: Int? = null,
    var orderId: Int? = null,
    var statusId: Int? = null,
    var expeditedShipping: Boolean? = null,
    var notes: String? = null,
    var addedDate: String? = null,
    var addedBy: Int? = null,
    var updatedDate: String? = null,
    var updatedBy: Int? = null,
    var orderLineItems: ArrayList<SubmitOrderLineItem>? = null,
    var messageErrorText: String? = null,
    var messageStatus: Boolean? = null,
)
