package com.ixrilix.modules.useraccount.models.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

/**
 * data class for response from dependent api
 */
@Keep
@Serializable
data class DependentResponseModel(
    var data: List<Datum>? = null
) : ResponseStatusKtor()
