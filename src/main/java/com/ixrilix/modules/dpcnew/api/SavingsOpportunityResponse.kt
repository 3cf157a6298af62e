/*
 * Extends ResponseStatusKtor with a nullable, serializable list of per-drug savings.
 */
package com.ixrilix.modules.dpcnew.api

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SavingsOpportunityResponse (
    var data: ArrayList<SavingsPerDrug>? ) : ResponseStatusKtor()
