/*
 * Serializable response holding a nullable list of shipping options beside the status fields it
 * inherits from ResponseStatusKtor.
 */
package com.ixrilix.modules.cart.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ShippingOptionResponse(
    var data: ArrayList<ShippingOption>? = null,

    ) : ResponseStatusKtor()
