/*
 * Nullable lat and lng doubles, each left null when absent from input.
 */
package com.ixrilix.common.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GeometryLocation(
    var lat: Double? = null,
    var lng: Double? = null
)
