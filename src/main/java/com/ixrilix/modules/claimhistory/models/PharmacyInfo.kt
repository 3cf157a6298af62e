/*
 * Groups an optional PharmacyIdent with a name and postal code and parcels them by hand. The ident
 * is written inline after a 0/1 presence flag, so createFromParcel reads the flag, then the
 * ident's fields through PharmacyIdent.CREATOR, then the two strings, matching writeToParcel's
 * order.
 */
package com.ixrilix.modules.claimhistory.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PharmacyInfo(
    val pharmacyIdent: PharmacyIdent? = null,
    val pharmacyName: String? = null,
    val postalCode: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (pharmacyIdent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the ident's fields straight into this parcel, so any change to
            // PharmacyIdent's layout shifts this one too.
            pharmacyIdent.writeToParcel(parcel, flags)
        }
        parcel.writeString(pharmacyName)
        parcel.writeString(postalCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PharmacyInfo> {
            override fun createFromParcel(parcel: Parcel): PharmacyInfo {
                return PharmacyInfo(
                    if (parcel.readInt() == 0) null else PharmacyIdent.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PharmacyInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
