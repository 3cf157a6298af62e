/*
 * Holds three optional strings for kotlinx serialization, two under snake_case keys, each null by
 * default.
 */
package com.ixrilix.modules.alertsnotification.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@Serializable
data class UpdateAlertsRequest(
    val masterpersonid: String? = null,
    @SerialName("notification_type") val notificationType: String? = null,
    @SerialName("card_number") val cardNumber: String? = null,
)
