package com.ixrilix.modules.notificationsettings.models.network.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The channel of a notification setting by name (for example "SMS"); a missing name counts as none.
 */
@Serializable
@Keep
@Parcelize
data class ModalityType(
        var name: String? = null
) : Parcelable
