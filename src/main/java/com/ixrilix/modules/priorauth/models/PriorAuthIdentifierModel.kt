/*
 * Carries a prior authorization's account code and number through kotlinx JSON serialization and
 * Android Parcels; the nullable Int is parceled behind a presence flag so Creator can restore
 * null.
 */
package com.ixrilix.modules.priorauth.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PriorAuthIdentifierModel(
    var clientAccountCode: String? = null,
    var paNumber: Int? = null
) : Parcelable {
    class Creator : Parcelable.Creator<PriorAuthIdentifierModel> {
        override fun createFromParcel(parcel: Parcel): PriorAuthIdentifierModel {
            return PriorAuthIdentifierModel(
                clientAccountCode = parcel.readString(),
                // A leading 0 marks a null paNumber, otherwise the value follows
                paNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<PriorAuthIdentifierModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriorAuthIdentifierModel> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientAccountCode)
        // A present paNumber is written after a flag of 1, so 42 becomes 1 then 42, while null
        // becomes a lone 0, matching the check in createFromParcel.
        paNumber?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }
}
