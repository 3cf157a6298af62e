package com.ixrilix.modules.notificationsettings.models.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

/**
 * The member's notification settings; data stays null when the response lacks it.
 */
@Keep
@Serializable
data class GetNotificationSettingsNewResponse(
    var data: NotificationSettingsNew? = null,
) : ResponseStatusKtor()
