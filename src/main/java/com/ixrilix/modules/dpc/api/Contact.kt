/*
 * Groups phone, fax number, address and third-party contact details into one value that can be
 * JSON-serialized or parcelled. Each nested Parcelable is preceded by an int presence flag, 1 for
 * present and 0 for null. Creator reads the flags and fields back in exactly the order
 * writeToParcel emits them, so reordering either side misreads every later field.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
@Keep
data class Contact(
    val phone: Phone? = null,
    val faxNumber: String? = null,
    val address: PharmacyAddress? = null,
    val thirdPartyContactInfo: ThirdPartyContactInfo? = null
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (phone == null) parcel.writeInt(0) else {parcel.writeInt(1) ; phone.writeToParcel(parcel,flags)}
        // The fax number needs no flag because writeString and readString carry null themselves.
        parcel.writeString(faxNumber)
        if (address == null) parcel.writeInt(0) else {parcel.writeInt(1) ; address.writeToParcel(parcel,flags)}
        if (thirdPartyContactInfo == null) parcel.writeInt(0) else {parcel.writeInt(1) ; thirdPartyContactInfo.writeToParcel(parcel,flags)}
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Contact> = Creator()
    }

    class Creator : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            return Contact(
                if (parcel.readInt() == 0) null else parcelableCreator<Phone>().createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<PharmacyAddress>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ThirdPartyContactInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
        }
    }
}
