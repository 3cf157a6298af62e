/*
 * Serializable pair of an optional flag and daily price, both defaulting to null.
 */
package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PriceValuePair(
    var flag: Int? = null,
    var pricePerDay: Double? = null
)
