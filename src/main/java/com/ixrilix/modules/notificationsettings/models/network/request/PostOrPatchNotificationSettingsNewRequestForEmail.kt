/*
 * Carries email notification-setting values for kotlinx.serialization; every field is nullable and
 * defaults to null, so callers set only the fields they need.
 */
package com.ixrilix.modules.notificationsettings.models.network.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PostOrPatchNotificationSettingsNewRequestForEmail(
    var id: Int? = null,
    var modalityTypeId: Int? = null,
    var modalityValueId: String? = null,
    var includePHI: Boolean? = null,
    var optIn: Boolean? = null,
    var timeZone: String? = null,
    var preferredStartTime: String? = null,
    var preferredEndTime: String? = null
)
