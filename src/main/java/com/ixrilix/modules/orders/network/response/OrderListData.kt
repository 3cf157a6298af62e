package com.ixrilix.modules.orders.network.response

import androidx.annotation.Keep

/**
 * Response POJO for the get orders list API call.
 */
@Keep
@kotlinx.serialization.Serializable
data class OrderListData(
	@Keep
	var totalCount: Int? = null,

	@Keep
	var messageStatus: Boolean? = null,

	@Keep
	var orderHistory: ArrayList<OrderHistory>? = null
)
