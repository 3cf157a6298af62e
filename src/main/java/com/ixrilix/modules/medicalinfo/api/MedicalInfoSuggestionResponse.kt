/*
 * Serializable response body for a medical info suggestion lookup, adding an optional lookup
 * payload to the inherited status.
 */
package com.ixrilix.modules.medicalinfo.api

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MedicalInfoSuggestionResponse(
    val data: MedicalInfoLookup? = null
) : ResponseStatusKtor()
