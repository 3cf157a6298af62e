/*
 * Serializable request pairing an optional userSettingsId with a readFlag.
 */
package com.ixrilix.modules.alertsnotification.models

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NextStepsUpdateRequest(
    val userSettingsId: String? = null,
    @EncodeDefault
    val readFlag: Int? = 1,
)
