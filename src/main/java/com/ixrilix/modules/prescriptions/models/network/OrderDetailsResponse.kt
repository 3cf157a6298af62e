/*
 * Carries an optional OrderCartDetail as data on top of the ResponseStatusKtor fields. data
 * defaults to null when the key is absent.
 */
package com.ixrilix.modules.prescriptions.models.network

import androidx.annotation.Keep

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.cart.network.response.OrderCartDetail

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class OrderDetailsResponse(
    var data: OrderCartDetail? = null
) : ResponseStatusKtor()
