/*
 * Holds a practitioner's optional identifiers and carries them through kotlinx serialization or an
 * Android Parcel. writeToParcel and Creator.createFromParcel work as a pair: fields go out and
 * come back in one fixed order, so changing one side without the other misreads every later field.
 */
package com.ixrilix.modules.claimhistory.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ClaimPractitionerIdent(
    val npi: Long? = null,
    val stateLicense: String? = null,
    val deaID: String? = null,
    val planSpecificID: String? = null,
    val otherID: String? = null,
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel has no nullable Long, so a 0/1 flag comes before the value; npi = null writes
        // only 0, while npi = 5 writes 1 and then 5.
        if (npi == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(npi)
        }
        dest.writeString(stateLicense)
        dest.writeString(deaID)
        dest.writeString(planSpecificID)
        dest.writeString(otherID)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimPractitionerIdent> = Creator()
    }

    class Creator : Parcelable.Creator<ClaimPractitionerIdent> {

        override fun createFromParcel(parcel: Parcel) = ClaimPractitionerIdent(
            npi = if (parcel.readInt() == 0) null else parcel.readLong(),
            stateLicense = parcel.readString(),
            deaID = parcel.readString(),
            planSpecificID = parcel.readString(),
            otherID = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<ClaimPractitionerIdent>(size)

    }

}
