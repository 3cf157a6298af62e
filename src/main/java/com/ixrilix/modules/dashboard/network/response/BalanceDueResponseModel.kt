/*
 * Wraps a BalanceDueDataModel under the JSON key data, alongside the fields inherited from
 * ResponseStatusKtor.
 */
package com.ixrilix.modules.dashboard.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

/**
 * When data is absent, it decodes to null.
 */
@Serializable
@Keep
data class BalanceDueResponseModel(
    val data: BalanceDueDataModel? = null

) : ResponseStatusKtor()
