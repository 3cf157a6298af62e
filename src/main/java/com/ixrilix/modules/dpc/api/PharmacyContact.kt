package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * Pharmacy contact information including the address, phone and fax numbers of a pharmacy
 *
 * @param pharmacyAddress Model of the pharmacy's address
 * @param phone Model of the pharmacy's phone number
 * @param faxNumber String of the pharmacy's fax number
 */
@Keep
@Serializable
data class PharmacyContact(
    val pharmacyAddress: PharmacyAddress? = null,
    val phone: Phone? = null,
    val faxNumber: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // A 0/1 flag goes before each nested object so a null reads back as null rather than being
        // parsed as fields.
        if (this.pharmacyAddress == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            this.pharmacyAddress.writeToParcel(parcel, flags)
        }

        if (this.phone == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            this.phone.writeToParcel(parcel, flags)
        }

        parcel.writeString(this.faxNumber)
    }

    class Creator : Parcelable.Creator<PharmacyContact> {
        /**
         * Reads mirror the write order: address flag and data, phone flag and data, then fax.
         * Changing either side alone misaligns every later field.
         */
        override fun createFromParcel(parcel: Parcel) = PharmacyContact(
            if (parcel.readInt() == 0) null
            else parcelableCreator<PharmacyAddress>().createFromParcel(parcel),
            if (parcel.readInt() != 0) parcelableCreator<Phone>().createFromParcel(parcel)
            else null,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PharmacyContact?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Android looks up the static CREATOR field when unparceling, and JvmField exposes it as
         * one.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PharmacyContact> = Creator()
    }
}
