package com.ixrilix.modules.orders.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor

/**
 * Response POjO for get orders list API call.
 */
@Keep
@kotlinx.serialization.Serializable
data class OrderListResponse(
	@Keep
	var data: OrderListData? = null
) : ResponseStatusKtor()
