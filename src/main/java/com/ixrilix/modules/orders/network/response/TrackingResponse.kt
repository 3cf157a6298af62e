/*
 * Serializable tracking reply that carries one optional "data" string, defaulting to null when
 * absent, on top of ResponseStatusKtor.
 */
package com.ixrilix.modules.orders.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TrackingResponse(@SerialName("data") var data : String? = null) : ResponseStatusKtor()
