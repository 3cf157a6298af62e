/*
 * Holds one channel's tier list. kotlinx.serialization reads it, with the JSON key "Preferred"
 * mapped to preferred, and a hand-written writer and CREATOR pass it through Android Parcels.
 * writeToParcel writes the two strings, then the list as a presence flag, a size and a flag before
 * each element, and hands each element to TierResponse's own writer. createFromParcel reads the
 * same values in the same order, so a change on one side must be made on the other.
 */
package com.ixrilix.modules.benefitcard.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TierDetail(
    val channelName: String? = null,
    @SerialName("Preferred")
    val preferred: String? = null,
    val tierResponse: List<TierResponse?>? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TierDetail> {
            override fun createFromParcel(parcel: Parcel): TierDetail {
                val channelName = parcel.readString()
                val preferred = parcel.readString()
                var tierResponse: ArrayList<TierResponse?>? = null
                // A zero flag keeps the list null instead of making it empty, and an empty list
                // comes back empty from flag 1 and size 0.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    tierResponse = ArrayList(size)
                    for (i in 0 until size) {
                        // Each element's own flag decides. For example, size 2 with flags 1 then 0
                        // yields a TierResponse followed by null.
                        tierResponse.add(if (parcel.readInt() == 0) null else TierResponse.CREATOR.createFromParcel(parcel))
                    }
                }
                return TierDetail(channelName, preferred, tierResponse)
            }
            override fun newArray(size: Int): Array<TierDetail?> = arrayOfNulls(size)
        }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channelName)
        dest.writeString(preferred)
        // List: presence flag, then size, then a presence flag before each element
        val tierResponse = tierResponse
        if (tierResponse == null) {
            dest.writeInt(0)
            // This early return is correct only while the list is the last value written.
            return
        }
        dest.writeInt(1)
        dest.writeInt(tierResponse.size)
        for (response in tierResponse) {
            if (response == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                response.writeToParcel(dest, flags)
            }
        }

    }

    override fun describeContents() = 0
}
