/*
 * Holds a strength description and a gcn number that kotlinx.serialization decodes. The value is
 * parceled by hand in a fixed field order, and the Parcel constructor mirrors that order.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Strength(
    @SerialName("strengthDesc")
    var strengthDesc: String? = null,
    @SerialName("gcn")
    var gcn: Long? = null
) : Parcelable {
    /**
     * readString returns null when null was written, so only gcn needs a 0/1 flag before its Long.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()){
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(strengthDesc)
        val gcn = gcn
        if (gcn == null) {
            parcel.writeInt(0)
            // Returning here leaves no Long after the 0 flag. This matches the constructor, which
            // skips readLong when it reads 0.
            return
        }
        parcel.writeInt(1)
        parcel.writeLong(gcn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Strength> {
            override fun createFromParcel(parcel: Parcel): Strength {
                return Strength(parcel)
            }

            override fun newArray(size: Int): Array<Strength?> {
                return arrayOfNulls(size)
            }
        }
    }
}
