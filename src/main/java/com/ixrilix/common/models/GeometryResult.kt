/*
 * One element of GeoAPIModel.results, holding an optional Geometry defaulting to null.
 */
package com.ixrilix.common.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GeometryResult(
    var geometry : Geometry? = null
)
