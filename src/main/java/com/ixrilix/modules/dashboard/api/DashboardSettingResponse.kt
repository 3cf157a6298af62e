/*
 * Wraps the API's list of dashboard widget settings on a ResponseStatusKtor base; data is null
 * when the JSON omits it.
 */
package com.ixrilix.modules.dashboard.api

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DashboardSettingResponse(
    val data: ArrayList<CustomizeDashboardData>? = null
)  : ResponseStatusKtor() {

    override fun toString(): String = "{" +
            "\"data\": $data" +
            "}"
}
