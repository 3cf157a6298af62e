/*
 * Holds an auto-refill consent record (state code, start and end dates, active flag) that
 * kotlinx.serialization can map and Android can pass through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: three strings, then the
 * nullable Boolean as a presence int followed by 1 or 0.
 */
package com.ixrilix.modules.prescriptions.models.network

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AutoRefillConsent(
    var stateCode : String?=null,
    var startDate : String?=null,
    var endDate : String?=null,
    var active : Boolean?=null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stateCode)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        // Presence flag, then the value itself
        active?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoRefillConsent> = object : Parcelable.Creator<AutoRefillConsent> {
            // Reads in write order; a leading 0 means active was null and no second int is read,
            // so ints 1 then 0 give false.
            override fun createFromParcel(parcel: Parcel): AutoRefillConsent {
                return AutoRefillConsent(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 })
            }

            override fun newArray(size: Int): Array<AutoRefillConsent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
