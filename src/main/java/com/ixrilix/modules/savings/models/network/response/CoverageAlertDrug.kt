/*
 * Mirrors CoverageAlert's fields, but its var properties can be reassigned after decoding.
 */
package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CoverageAlertDrug(
    var type: String? = null,
    var message: String? = null
)
