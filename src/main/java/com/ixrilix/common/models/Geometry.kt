/*
 * Holds a GeometryLocation read from the serialized key "location", not from the property's own
 * name.
 */
package com.ixrilix.common.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Geometry(
    @SerialName("location")
    var geometryLocation: GeometryLocation? = null
)
