/*
 * Holds an optional days-supply count and ranking and carries them across Android parcels, with
 * kotlinx serialization also available for the class. Each nullable Int is written as a presence
 * flag followed by its value, and CREATOR reads them back in the same order.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DaysSupply(
    var daysSupply: Int? = null,
    var ranking: Int? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For daysSupply=30 and ranking=null, the parcel receives 1, 30, 0.
        daysSupply?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: run { parcel.writeInt(0) }
        ranking?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: run { parcel.writeInt(0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DaysSupply> = object : Parcelable.Creator<DaysSupply> {
            override fun createFromParcel(parcel: Parcel): DaysSupply {
                return DaysSupply(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<DaysSupply?> {
                return arrayOfNulls(size)
            }
        }
    }
}
