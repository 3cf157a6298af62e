/*
 * Models a serializable response that pairs the status fields from ResponseStatusKtor with one
 * optional order line item.
 */
package com.ixrilix.modules.prescriptions.models.network

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

/**
 * data stays null when the payload omits it, so callers must handle absence.
 */
@Serializable
@Keep
data class OrderLineItemResponse(
    var data: OrderLineItem? = null
) : ResponseStatusKtor() {
    /**
     * Every field is nullable with a null default, so missing or null JSON keys still decode.
     */
    @Keep
    @Serializable
    data class OrderLineItem(
        var previousDispenseId: Int? = null,
        var addedDate: String? = null,
        var updatedDate: String? = null,
        var orderLineItemId: Int? = null,
        var messageStatus: Boolean? = null,
        var rxId: String? = null,
        var statusId: Int? = null,
        var lineNumber: Int? = null,
        var orderCartId: Int? = null
    )
}
