/*
 * Decodes a response whose payload sits under the JSON key "data", extending ResponseStatusKtor.
 */
package com.ixrilix.modules.priorauth.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * data stays null when that key is absent.
 */
@Serializable
@Keep
data class PriorAuthResponseModel(
    @SerialName("data")
    var data: PriorAuthDataModel? = null
) : ResponseStatusKtor()
