/*
 * Holds an optional title, description and integer image, serializable through
 * kotlinx.serialization.
 */
package com.ixrilix.modules.drugsearch.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Tutorial (
    val title: String?,
    val image: Int?,
    val description: String?
)
