/*
 * Deserializes a response whose data is a single nullable string, defaulting to null, alongside
 * the inherited ResponseStatusKtor fields.
 */
package com.ixrilix.modules.vaccine.models.network

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class VerifyRxClaimResponse(
    val data: String? = null
) : ResponseStatusKtor()
