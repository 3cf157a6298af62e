/*
 * Holds one contact or address entry with an optional rank, address lines, city, state, postal
 * code, phone and fax, all nullable. kotlinx.serialization can map it, and it can pass through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel share one fixed field order: the rank
 * as a presence int plus value, then eight strings.
 */
package com.ixrilix.modules.prescriptions.models.network

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ContactInfo(var rank: Int? = null,
                       var addressTypeCode: String? = null,
                       var streetAddress1: String? = null,
                       var streetAddress2: String? = null,
                       var city: String? = null,
                       var state: String? = null,
                       var postalCode: String? = null,
                       var phoneNumber: String? = null,
                       var fax: String? = null)
    : Parcelable {

    /**
     * The order here is the wire format createFromParcel expects, so adding, removing or
     * reordering a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the value itself
        rank?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(addressTypeCode)
        parcel.writeString(streetAddress1)
        parcel.writeString(streetAddress2)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(postalCode)
        parcel.writeString(phoneNumber)
        parcel.writeString(fax)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactInfo> = object : Parcelable.Creator<ContactInfo> {
            // A first int of 0 restores rank as null and the next read is addressTypeCode; ints 1
            // then 5 restore rank 5.
            override fun createFromParcel(parcel: Parcel): ContactInfo {
                return ContactInfo(
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
            }

            // Android calls this to size arrays of this type, and every slot starts as null.
            override fun newArray(size: Int): Array<ContactInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
