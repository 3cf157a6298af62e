/*
 * A response extending ResponseStatusKtor that carries a Data payload, which defaults to an empty
 * Data.
 */
package com.ixrilix.modules.paperlessdeliverysettings.model

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Keep
data class PaperlessOptionResponseModel(
    @Transient
    var isUpdatedInLocal: Boolean = false,
    var data: Data? = Data()
) : ResponseStatusKtor()
