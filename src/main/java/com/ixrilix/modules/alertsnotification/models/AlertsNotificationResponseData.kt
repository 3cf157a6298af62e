/*
 * Wraps an optional NotificationData list alongside the status, error and message fields inherited
 * from ResponseStatusKtor; a missing list stays null.
 */
package com.ixrilix.modules.alertsnotification.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AlertsNotificationResponseData(val data: ArrayList<NotificationData>? = null) : ResponseStatusKtor()
