/*
 * Wraps an NpiResponse decoded from the JSON key "data" alongside what ResponseStatusKtor
 * supplies.
 */
package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NpiPriceResponsePayload(
    @SerialName("data") var npiResponse: NpiResponse? = null
) : ResponseStatusKtor()
