/*
 * Serializable response extending ResponseStatusKtor, carrying an optional PillIdentifierData
 * payload that defaults to null.
 */
package com.ixrilix.modules.pillidentifier.api

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PillIdentifierResponse(val data: PillIdentifierData? = null) : ResponseStatusKtor()
