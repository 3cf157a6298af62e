/*
 * Serializable body holding one remaining refill count as a Double.
 */
package com.ixrilix.modules.medicinechest.model.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MCUpdateRefillCount(
    var refillLeft: Double
)
