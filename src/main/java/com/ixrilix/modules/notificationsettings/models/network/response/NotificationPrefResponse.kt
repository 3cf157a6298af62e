/*
 * Wraps NotificationPrefData as the response body, on top of ResponseStatusKtor. Its Parcel form
 * is a presence marker followed by the inline layout that NotificationPrefData.writeToParcel
 * produces.
 */
package com.ixrilix.modules.notificationsettings.models.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NotificationPrefResponse(
        @SerialName("data") var data: NotificationPrefData? = null
) : ResponseStatusKtor(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null data becomes a single 0. Otherwise a 1 is written, followed by the nested fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val data = data
        if(data==null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationPrefResponse> = Creator()
    }

    class Creator : Parcelable.Creator<NotificationPrefResponse> {
        override fun createFromParcel(parcel: Parcel): NotificationPrefResponse {
            // Reads the marker first. A 0 yields null without consuming anything further, and any
            // other value hands the rest of the parcel to NotificationPrefData's reader.
            return NotificationPrefResponse(
                    if(parcel.readInt() == 0) null
                    else NotificationPrefData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<NotificationPrefResponse?> {
            return arrayOfNulls(size)
        }
    }
}
