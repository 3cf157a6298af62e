/*
 * Serializable wrapper whose optional PillIdentifier list stays null when absent.
 */
package com.ixrilix.modules.pillidentifier.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PillIdentifierData(
    val pillIdentifier: List<PillIdentifier>? = null,
)
