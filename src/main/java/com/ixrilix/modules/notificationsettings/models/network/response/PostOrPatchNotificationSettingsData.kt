/*
 * Payload of a notification settings post or patch reply; a field the JSON omits keeps its null
 * default.
 */
package com.ixrilix.modules.notificationsettings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PostOrPatchNotificationSettingsData(
    var messageStatus: Boolean? = null,
    var messageErrorText: String? = null,
)
