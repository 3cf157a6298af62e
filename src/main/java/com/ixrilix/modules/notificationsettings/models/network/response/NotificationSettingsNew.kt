/*
 * Holds one patient's notification preferences as a network response model, decodable with
 * kotlinx.serialization and passable between Android components as a Parcelable.
 */
package com.ixrilix.modules.notificationsettings.models.network.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON missing a key still decodes and callers must null-check
 * each value.
 */
@Serializable
@Keep
@Parcelize
data class NotificationSettingsNew(
    var modalityType: ModalityType? = null,
    var patientId: Long? = null,
    var preferredStartTime: String? = null,
    var optIn: Boolean? = null,
    var preferredEndTime: String? = null,
    var timeZone: String? = null,
    var includePHI: Boolean? = null,
    var id: Int? = null,
    var modalityValue: ModalityValue? = null
) : Parcelable
