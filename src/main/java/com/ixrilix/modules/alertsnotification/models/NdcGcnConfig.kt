/*
 * Carries an optional ndc and gcn string pair, serializable with kotlinx.
 */
package com.ixrilix.modules.alertsnotification.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so decoding accepts input missing either key.
 */
@Keep
@Serializable
data class NdcGcnConfig(
    val ndc: String? = null,
    val gcn: String? = null
)
