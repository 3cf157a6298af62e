/*
 * Serializable holder of optional color and shape attribute lists, both defaulting to null.
 */
package com.ixrilix.modules.pillidentifier.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PillAttributes(val color: List<PillAttributesItem>? = null, val shape: List<PillAttributesItem>? = null)
