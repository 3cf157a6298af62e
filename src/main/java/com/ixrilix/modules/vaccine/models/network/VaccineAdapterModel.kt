/*
 * Pairs an optional vaccine media and an optional vaccine config, is serializable with
 * kotlinx.serialization, and implements Parcelable by hand. writeToParcel writes a presence int
 * before each part, and Creator.createFromParcel reads the parts back in the same order, so these
 * two methods must change together.
 */
package com.ixrilix.modules.vaccine.models.network

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VaccineAdapterModel(
    var vaccineMedia: VaccineMedia?,
    var vaccineConfig: VaccineConfig?,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable part is preceded by a presence flag (0 = null, 1 = present)
        if (vaccineMedia == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vaccineMedia?.writeToParcel(parcel, flags)
        }
        if (vaccineConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vaccineConfig?.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VaccineAdapterModel> = Creator()
    }

    class Creator : Parcelable.Creator<VaccineAdapterModel> {
        override fun createFromParcel(parcel: Parcel): VaccineAdapterModel {
            // Argument order matters because the reads consume the parcel in sequence, so media
            // must be read before config; any nonzero flag counts as present.
            return VaccineAdapterModel(
                parcel.readInt().takeIf { it != 0 }?.let { VaccineMedia.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { VaccineConfig.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<VaccineAdapterModel?> {
            return arrayOfNulls(size)
        }
    }
}
