/*
 * A vaccine media entry made of six nullable strings, serializable for network payloads and
 * Parcelable so it can move between Android components. The parcel write order and read order must
 * match.
 */
package com.ixrilix.modules.vaccine.models.network

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VaccineMedia(
    var content: String? = null,
    var image: String? = null,
    val link: String? = null,
    val siteName: String? = null,
    var vaccineName: String? = null,
    val video: String? = null,
) : Parcelable {
    /**
     * Writes the fields in constructor order. createFromParcel reads them back by position, so
     * adding or reordering a field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(image)
        dest.writeString(link)
        dest.writeString(siteName)
        dest.writeString(vaccineName)
        dest.writeString(video)
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VaccineMedia> = Creator()
    }

    class Creator : Parcelable.Creator<VaccineMedia> {
        /**
         * Reads the six strings in the order writeToParcel wrote them, and a null that was written
         * comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): VaccineMedia {
            return VaccineMedia(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VaccineMedia?> {
            return arrayOfNulls(size)
        }
    }
}
