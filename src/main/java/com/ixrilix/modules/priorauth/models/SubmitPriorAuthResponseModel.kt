/*
 * Maps the prior authorization submit response, reading the JSON "data" object into an
 * acknowledgment holder and inheriting the rest from ResponseStatusKtor.
 */
package com.ixrilix.modules.priorauth.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response model for prior authorization submit endpoint.
 */
@Keep
@Serializable
data class SubmitPriorAuthResponseModel(
    @SerialName("data")
    val priorAuthSubmit: PriorAuthSubmitAcknowledge? = null
) : ResponseStatusKtor() {

    /**
     * Defaults to null, so an absent "acknowledgment" key, or an absent "data" object, still
     * decodes.
     */
    @Keep
    @Serializable
    data class PriorAuthSubmitAcknowledge(
        @SerialName("acknowledgment")
        val acknowledgment: String? = null
    )
}
