/*
 * Holds a named, coded attribute with an optional selection flag that can be serialized with
 * kotlinx or passed between Android components in a Parcel. writeToParcel and CREATOR must agree
 * on field order: name, code, then a presence int and, only when that is 1, the flag value.
 */
package com.ixrilix.modules.pillidentifier.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PillAttributesItem(
    val name: String? = null,
    val code: String? = null,
    var selected: Boolean? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(code)
        if (selected == null) {
            dest.writeInt(0)
        } else {
            // presence marker followed by the boolean value
            dest.writeInt(1)
            dest.writeInt(if (selected == true) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PillAttributesItem> = object : Parcelable.Creator<PillAttributesItem> {
            override fun createFromParcel(inParcel: Parcel) = PillAttributesItem(
                inParcel.readString(),
                inParcel.readString(),
                if (inParcel.readInt() == 0) null else inParcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<PillAttributesItem>(size)
        }
    }
}
