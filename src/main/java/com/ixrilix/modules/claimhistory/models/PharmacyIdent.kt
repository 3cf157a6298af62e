/*
 * Holds an optional npi and ncpdpID and parcels them by hand. writeToParcel emits a presence flag,
 * the npi when present, then ncpdpID, and CREATOR.createFromParcel must read them back in exactly
 * that order.
 */
package com.ixrilix.modules.claimhistory.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PharmacyIdent(
    val npi: Long? = null,
    val ncpdpID: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing npi, 1 is followed by its value
        if (npi == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(npi)
        }
        // writeString accepts null, so ncpdpID needs no flag of its own.
        parcel.writeString(ncpdpID)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PharmacyIdent> {
            // A flag of 0 leaves npi null; any other value reads the Long that follows.
            override fun createFromParcel(parcel: Parcel): PharmacyIdent {
                return PharmacyIdent(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PharmacyIdent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
