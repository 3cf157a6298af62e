/*
 * Adds the cart payload to the shared response status fields; data stays null when absent.
 */
package com.ixrilix.modules.cart.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class OrderCartListResponse(
    var data: OrderCartData? = null
) : ResponseStatusKtor()
