/*
 * Serializable response whose optional data payload sits beside the status fields it inherits from
 * ResponseStatusKtor.
 */
package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RightFaxTransferDetailsResponse(
    var data: DataRightFax? = null
) : ResponseStatusKtor()
