package com.ixrilix.modules.claimhistory.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The member's claims of a claim history response, the most recent purchase first.
 */
@Keep
@Serializable
data class ClaimHistoryData(
    val claimInformations: List<ClaimInformation>? = null,
)
