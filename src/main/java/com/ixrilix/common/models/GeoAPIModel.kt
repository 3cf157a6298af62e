/*
 * Serializable response extending ResponseStatusKtor with an optional list of GeometryResult
 * entries, left null when the field is absent.
 */
package com.ixrilix.common.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GeoAPIModel(
    var results: List<GeometryResult>? = null
) : ResponseStatusKtor()
