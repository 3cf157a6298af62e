/*
 * Holds a pharmacy's identity, decoded by kotlinx.serialization with the number under the JSON key
 * "npi", and sent between Android components as a Parcelable. writeToParcel and createFromParcel
 * must handle fields in the same order: name, flag and number, license, postal code.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Keep
data class PharmacyIdentity(
        var pharmacyName: String? = null,
        @SerialName("npi")
        val npiRes: Long? = null,
        val stateLicense: String? = null,
        val postalCode: String? = null,
) : Parcelable {
    /**
     * Left out of serialization; the number as text, or null when npiRes is null.
     */
    @Transient
    val npi = npiRes?.toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pharmacyName)
        // A 0 or 1 flag goes first so a null number survives the trip.
        if (npiRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(npiRes)
        }
        parcel.writeString(stateLicense)
        parcel.writeString(postalCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PharmacyIdentity> {
        override fun createFromParcel(parcel: Parcel): PharmacyIdentity {
            return PharmacyIdentity(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PharmacyIdentity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds the static CREATOR field by name when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PharmacyIdentity> = Creator()
    }
}
