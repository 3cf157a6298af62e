/*
 * Serializable response carrying a nullable SubmitOrderData beside the status fields it inherits
 * from ResponseStatusKtor.
 */
package com.ixrilix.modules.cart.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SubmitOrderResponse(
    var data: SubmitOrderData? = null,

    ) : ResponseStatusKtor()
