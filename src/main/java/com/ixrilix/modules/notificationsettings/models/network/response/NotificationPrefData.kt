/*
 * Holds a user's notification preferences, decoded from JSON by kotlinx serialization and passed
 * between Android components as a Parcelable. writeToParcel writes the six properties in
 * declaration order, and Creator.createFromParcel reads them back in that same order. Nested
 * device and PrefData values delegate to their own writeToParcel and CREATOR, so their layouts sit
 * inline in this one.
 */
package com.ixrilix.modules.notificationsettings.models.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@OptIn(ExperimentalSerializationApi::class)
data class NotificationPrefData(
        @SerialName("messageStatus") @EncodeDefault var isMessageStatus: Boolean? = false,
        @SerialName("consentAutoCalls") @EncodeDefault var isConsentAutoCalls: Boolean? = false,
        @SerialName("devices") var devices: List<NotificationDevices>? = null,
        @SerialName("cms") var cms: PrefData? = null,
        @SerialName("orderShipped") var orderShipped: PrefData? = null,
        @SerialName("refillReminder") var refillReminder: PrefData? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are prefixed with a 0/1 presence marker
        val isMessageStatus = isMessageStatus
        if (isMessageStatus == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // A null flag takes one int and a set flag takes two: null is [0], false is [1,0] and
            // true is [1,1], so null and false stay distinct after a round trip.
            dest.writeInt(if (isMessageStatus) 1 else 0)
        }

        val isConsentAutoCalls = isConsentAutoCalls
        if (isConsentAutoCalls == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isConsentAutoCalls) 1 else 0)
        }

        val devices = devices
        if (devices == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The count comes before the elements so the reader knows how many to read. An empty
            // list is written as [1,0] and comes back as an empty list, not null.
            dest.writeInt(devices.size)
            for (device in devices) {
                device.writeToParcel(dest, flags)
            }
        }

        val cms = cms
        if (cms == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            cms.writeToParcel(dest, flags)
        }

        val orderShipped = orderShipped
        if (orderShipped == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            orderShipped.writeToParcel(dest, flags)
        }

        val refillReminder = refillReminder
        if (refillReminder == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            refillReminder.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationPrefData> = Creator()
    }

    class Creator : Parcelable.Creator<NotificationPrefData> {
        override fun createFromParcel(parcel: Parcel): NotificationPrefData {
            // Kotlin evaluates arguments left to right, so each readInt here matches one write in
            // writeToParcel. Reordering constructor parameters or writes shifts every later read.
            return NotificationPrefData(
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<NotificationDevices>(size)
                        repeat(size) { list.add(NotificationDevices.CREATOR.createFromParcel(parcel)) }
                        list
                    },
                    if (parcel.readInt() == 0) null else PrefData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PrefData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PrefData.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<NotificationPrefData?> {
            return arrayOfNulls(size)
        }
    }
}
