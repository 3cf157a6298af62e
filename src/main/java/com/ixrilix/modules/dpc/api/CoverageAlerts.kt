/*
 * Wraps one optional messages string for JSON serialization and parcelling. The parcel holds only
 * that string, written with writeString and read with readString, which carry a null value through
 * unchanged.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CoverageAlerts(
    var messages: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messages)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoverageAlerts> = Creator()
    }

    class Creator : Parcelable.Creator<CoverageAlerts> {
        override fun createFromParcel(parcel: Parcel): CoverageAlerts {
            return CoverageAlerts(parcel.readString())
        }

        override fun newArray(size: Int): Array<CoverageAlerts?> {
            return arrayOfNulls(size)
        }
    }

}
