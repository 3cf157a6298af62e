/*
 * Order-submission result payload whose fields all default to null, so missing JSON keys still
 * decode; the error text is typed Any with @Contextual, so decoding needs a contextual serializer
 * registered.
 */
package com.ixrilix.modules.cart.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SubmitOrderData(
    var messageStatus: Boolean? = null,
    var messageErrorText: @Contextual Any? = null,
    var orderId: Int? = null,
    var locationId: Int? = null,
    var invoiceNumber: String? = null
)
