package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Pharmacy identifiers. This includes basic information to uniquely identify the Pharmacy along
 * with a unique ID.
 *
 * @param name String of the pharmacy name
 * @param npi  Long of the pharmacy's NPI number
 * @param stateLicense String of the state pharmacy's license number
 */
@Keep
@Serializable
data class PharmacyIdent(
    var name: String? = null,
    var npi: Long? = null,
    var stateLicense: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(this.name)
        // The flag keeps null apart from a real value: null writes [0], npi 0 writes [1, 0], and
        // npi 1234 writes [1, 1234].
        if (this.npi == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(this.npi!!)
        }
        parcel.writeString(this.stateLicense)
    }

    class Creator : Parcelable.Creator<PharmacyIdent> {
        /**
         * Reads name, then the npi flag and value, then stateLicense, matching the write order
         * exactly. The value long is read only when the flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel) = PharmacyIdent(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PharmacyIdent?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PharmacyIdent> = Creator()
    }
}
