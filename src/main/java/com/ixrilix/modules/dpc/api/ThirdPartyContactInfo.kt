/*
 * Carries an optional phone and address both as a serializable model and across an Android Parcel.
 * writeToParcel writes, for each field, an int flag (0 for null, 1 for present) followed by that
 * field's own parcel data, and Creator reads the flags and data back in the same order.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Keep
@Serializable
data class ThirdPartyContactInfo(
    val phone: Phone? = null,
    val address: Address_? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (phone == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            phone.writeToParcel(dest, flags)
        }
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThirdPartyContactInfo> = Creator()
    }

    class Creator : Parcelable.Creator<ThirdPartyContactInfo> {
        /**
         * Reads must mirror writeToParcel exactly, with the phone flag and data first and then the
         * address; swapping them would misread every later value.
         */
        override fun createFromParcel(parcel: Parcel): ThirdPartyContactInfo = ThirdPartyContactInfo(
            if (parcel.readInt() == 0) null else {
                parcelableCreator<Phone>().createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) null else {
                Address_.CREATOR.createFromParcel(parcel)
            }
        )
        override fun newArray(size: Int): Array<ThirdPartyContactInfo?> = arrayOfNulls(size)
    }
}
