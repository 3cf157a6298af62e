/*
 * Holds a cart-count reply decoded by kotlinx.serialization, mapping the JSON "data" object onto
 * CartCountData.
 */
package com.ixrilix.modules.cart.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Keep
data class CartCountResponse(
    @SerialName("data")
    var data: CartCountData? = null,

    @Transient
    val rxID: String? = null,
) : ResponseStatusKtor()
