/*
 * Wraps graph detail data, null when absent, alongside status fields inherited from
 * ResponseStatusKtor.
 */
package com.ixrilix.modules.medicinechest.model.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GraphDetailResponse(val data: GraphDetailData? = null) : ResponseStatusKtor()
