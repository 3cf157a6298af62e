/*
 * Holds one tier's cost data and writes it to a Parcel in a fixed order: tierNumber, three
 * strings, copayAmount, copayPercent, then copayDisplay. The nullable Int and Double values are
 * each preceded by an int flag, because writeInt and writeDouble cannot represent null, while
 * writeString handles null itself. createFromParcel depends on the named arguments being evaluated
 * in the order written, so that order must match writeToParcel. TierDetail's CREATOR calls this
 * CREATOR partway through the same parcel stream.
 */
package com.ixrilix.modules.benefitcard.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TierResponse(
    val tierNumber: Int? = null,
    val tierDescription: String? = null,
    val tierSuppressed: String? = null,
    val tierName: String? = null,
    val copayAmount: Double? = null,
    val copayPercent: Double? = null,
    val copayDisplay: String? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TierResponse> {
            override fun createFromParcel(parcel: Parcel): TierResponse = TierResponse(
                    tierNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                    tierDescription = parcel.readString(),
                    tierSuppressed = parcel.readString(),
                    tierName = parcel.readString(),
                    copayAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    copayPercent = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    copayDisplay = parcel.readString()
            )
            // The framework uses this to allocate typed arrays, and every slot starts as null.
            override fun newArray(size: Int): Array<TierResponse?> = arrayOfNulls(size)
        }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable numbers are preceded by a presence flag
        val tierNumber = tierNumber
        if (tierNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tierNumber)
        }
        dest.writeString(tierDescription)
        dest.writeString(tierSuppressed)
        dest.writeString(tierName)
        val copayAmount = copayAmount
        // For null only the flag is written, so the reader must not read a double after a 0.
        if (copayAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(copayAmount)
        }
        val copayPercent = copayPercent
        if (copayPercent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(copayPercent)
        }
        dest.writeString(copayDisplay)

    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0
}
