/*
 * Response body that extends ResponseStatusKtor and carries a DrugInfoData payload; data is
 * nullable, so callers must handle its absence.
 */
package com.ixrilix.modules.drugsearch.api

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DrugInfoResponse(
  val data: DrugInfoData?,
) : ResponseStatusKtor()
