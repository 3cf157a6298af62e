package com.ixrilix.modules.alertsnotification.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every field may be null; unlike SavingsSuppression, no default is forced into output.
 */
@Keep
@Serializable
data class UpdateAlertsRequest(
    val masterpersonid: String? = null,
    val notificationType: String? = null,
    val cardNumber: String? = null,
)
