/*
 * Serializable response model that extends ResponseStatusKtor with a nullable details payload.
 */
package com.ixrilix.modules.registration.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

/**
 * The data field defaults to null, so decoding still succeeds when the response omits it.
 */
@Keep
@Serializable
data class DetailsResponseModel(
    var data: DetailsResponseDataModel? = null
) : ResponseStatusKtor()
