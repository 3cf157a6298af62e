/*
 * Serializable holder for two optional shape strings, basic and descriptive, each null when
 * absent.
 */
package com.ixrilix.modules.pillidentifier.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PillShapes(
    val basic: String? = null,
    val descriptive: String? = null
)
