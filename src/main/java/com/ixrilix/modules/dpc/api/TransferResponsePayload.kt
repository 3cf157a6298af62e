/*
 * Models a serialized response whose "data" field maps to an optional ResponsePayLoad, extending
 * ResponseStatusKtor.
 */
package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When "data" is absent, the default leaves responsePayLoad null.
 */
@Serializable
@Keep
data class TransferResponsePayload(
    @SerialName(value = "data")
    var responsePayLoad: ResponsePayLoad? = null,
) : ResponseStatusKtor()
