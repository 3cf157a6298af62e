/*
 * Carries an optional id and text value from a network response, both serializable and parcelable.
 */
package com.ixrilix.modules.notificationsettings.models.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when either key is absent.
 */
@Serializable
@Keep
@Parcelize
data class ModalityValue(
        var id: Long? = null,
        var value: String? = null
) : Parcelable {

}
