/*
 * Wraps a delete-cart-item reply, decoding the JSON "data" object into DeleteCartItemData, which
 * stays null when that key is absent.
 */
package com.ixrilix.modules.cart.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DeleteCartItemResponse(
    @SerialName("data")
    var data: DeleteCartItemData? = null,
) : ResponseStatusKtor()
