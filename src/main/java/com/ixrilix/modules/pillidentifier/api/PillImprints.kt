/*
 * Serializable holder for two optional strings, side1 and side2, each null when absent.
 */
package com.ixrilix.modules.pillidentifier.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PillImprints(
    val side1: String? = null,
    val side2: String? = null
)
