/*
 * Serializable request body carrying an optional NotificationNdc list that defaults to null.
 */
package com.ixrilix.modules.alertsnotification.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NdcGcnConfigRequest(
    val notificationNdc: List<NotificationNdc>? = null
)
