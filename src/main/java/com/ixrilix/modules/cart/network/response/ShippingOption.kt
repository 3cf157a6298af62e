/*
 * One shipping choice decoded from JSON; a missing isSelected key decodes as false.
 */
package com.ixrilix.modules.cart.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ShippingOption(
    var cost: Int? = null,
    @JvmField
    var name: String? = null,
    var description: String? = null,
    var shippingOptionId: Int? = null,
    var disclaimer: String? = null,
    var isSelected: Boolean? = false
)
