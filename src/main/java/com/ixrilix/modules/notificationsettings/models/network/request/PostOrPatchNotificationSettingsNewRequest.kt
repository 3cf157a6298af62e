/*
 * Request body for creating or patching a notification setting, with each property mapped to its
 * JSON key through kotlinx serialization.
 */
package com.ixrilix.modules.notificationsettings.models.network.request

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a caller can fill only the fields it needs. The
 * time zone and the preferred start and end times are plain strings, and no format is checked
 * here.
 */
@Keep
@Serializable
data class PostOrPatchNotificationSettingsNewRequest(
    @SerialName("id")
    var id: Int? = null,

    @SerialName("modalityTypeId")
    var modalityTypeId: Int? = null,

    @SerialName("modalityValueId")
    var modalityValueId: Long? = null,

    @SerialName("includePHI")
    var includePHI: Boolean? = null,

    @SerialName("optIn")
    var optIn: Boolean? = null,

    @SerialName("timeZone")
    var timeZone: String? = null,

    @SerialName("preferredStartTime")
    var preferredStartTime: String? = null,

    @SerialName("preferredEndTime")
    var preferredEndTime: String? = null
)
