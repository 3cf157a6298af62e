package com.ixrilix.modules.cart.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * One line of a submitted order: an OrderLineItem with its ids as whole numbers.
 */
@Serializable
@Keep
data class SubmitOrderLineItem(
    var orderLineItemId: Int? = null,
    var lineNumber: Int? = null,
    var orderCartId: Int? = null,
    var rxId: String? = null,
    var previousDispenseId: Int? = null,
    var copay: Double? = null,
    var statusId: Int? = null,
    var priorityItem: Boolean? = null,
    var addedDate: String? = null,
    var addedBy: Int? = null,
    var updatedDate: String? = null,
    var updatedBy: Int? = null,
    var messageStatus: Boolean? = null,
)
