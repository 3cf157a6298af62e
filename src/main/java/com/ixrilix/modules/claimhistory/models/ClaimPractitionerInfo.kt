/*
 * Wraps an optional ClaimPractitionerIdent and parcels it by nesting: a 0/1 presence flag comes
 * first, then, if the identifier is present, it writes its own fields into the same Parcel, and
 * its CREATOR reads them back.
 */
package com.ixrilix.modules.claimhistory.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ClaimPractitionerInfo(
    val practitionerIdent: ClaimPractitionerIdent? = null,
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (practitionerIdent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            practitionerIdent.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimPractitionerInfo> = Creator()
    }

    class Creator : Parcelable.Creator<ClaimPractitionerInfo> {

        /**
         * The flag is read first; 0 means nothing else was written for the identifier, so no
         * further bytes are consumed.
         */
        override fun createFromParcel(parcel: Parcel) = ClaimPractitionerInfo(
            practitionerIdent = if (parcel.readInt() == 0) null else ClaimPractitionerIdent.CREATOR.createFromParcel(parcel),
        )
        override fun newArray(size: Int) = arrayOfNulls<ClaimPractitionerInfo>(size)

    }

}
