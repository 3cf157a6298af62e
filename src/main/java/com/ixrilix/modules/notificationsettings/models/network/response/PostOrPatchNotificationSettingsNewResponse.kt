/*
 * Extends ResponseStatusKtor with an optional data payload of PostOrPatchNotificationSettingsData,
 * which stays null when the decoded body has no data key.
 */
package com.ixrilix.modules.notificationsettings.models.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PostOrPatchNotificationSettingsNewResponse(
    var data: PostOrPatchNotificationSettingsData? = null,
) : ResponseStatusKtor()
