/*
 * Holds one drug's name, brand or generic indicator, and maintenance and over-the-counter flags,
 * so kotlinx serialization can map it and an Android Parcel can carry it. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order. That order is three strings,
 * then each nullable boolean as a presence int and, if present, a value int.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Name(
    var drugName: String? = null,
    var brandGenericIndicator: String? = null,
    var brandGenericIndicatorText: String? = null,
    var maintenance: Boolean? = null,
    var otc: Boolean? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.drugName)
        dest.writeString(this.brandGenericIndicator)
        dest.writeString(this.brandGenericIndicatorText)
        // Nullable booleans are written as a presence flag followed by the value
        if (this.maintenance == null) {
            dest.writeInt(0)
        } else {
            val intArg = if (this.maintenance == true) 1 else 0
            dest.writeInt(1)
            dest.writeInt(intArg)
        }
        if (this.otc == null) {
            dest.writeInt(0)
        } else {
            val intArg2 = if (this.otc == true) 1 else 0
            dest.writeInt(1)
            dest.writeInt(intArg2)
        }
    }

    class Creator : Parcelable.Creator<Name> {
        override fun createFromParcel(source: Parcel): Name {
            // Reads in the same order as writeToParcel. For each boolean, a presence int of 0
            // gives null; otherwise the next int becomes the value, 1 giving true and 0 false, so
            // a written true takes the two ints 1,1.
            return Name(
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Name?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Name> = Creator()
    }
}
