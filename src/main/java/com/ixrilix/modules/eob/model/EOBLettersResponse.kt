/*
 * Adds a list of EOBData entries to whatever ResponseStatusKtor contributes.
 */
package com.ixrilix.modules.eob.model

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class EOBLettersResponse(
    @EncodeDefault
    var data: List<EOBData>? = null
) : ResponseStatusKtor()
