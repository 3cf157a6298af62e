/*
 * Serializable response that adds a list of ActiveRxGetDetails, read from the JSON key "data", to
 * ResponseStatusKtor; the list stays null when absent.
 */
package com.ixrilix.modules.prescriptions.models.network

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ActiveInActiveRxDetailsGetResponse(
    @SerialName("data")
    var activeRxGetDetailsList: List<ActiveRxGetDetails>? = null,
) : ResponseStatusKtor()
