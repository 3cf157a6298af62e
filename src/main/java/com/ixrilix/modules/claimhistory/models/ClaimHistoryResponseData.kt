/*
 * Models the claim history response: its payload sits under the JSON key "data" and is null when
 * that key is missing.
 */
package com.ixrilix.modules.claimhistory.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ClaimHistoryResponseData(
    @SerialName("data")
    val data: ClaimHistoryData? = null,
) : ResponseStatusKtor()
