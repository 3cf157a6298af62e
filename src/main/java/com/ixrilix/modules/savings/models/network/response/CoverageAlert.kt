/*
 * Carries an alert's type and message from JSON; absent fields stay null.
 */
package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CoverageAlert(
    val type: String? = null,
    val message: String? = null
)
