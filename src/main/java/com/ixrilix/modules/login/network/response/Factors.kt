/*
 * Models one factor entry from a login response, parsed by Gson, and lets it pass between Android
 * components as a Parcelable. The Parcel constructor reads values back in the order writeToParcel
 * writes them. The CREATOR companion is how the platform rebuilds instances and arrays.
 */
package com.ixrilix.modules.login.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Factors(
    @SerializedName("provider")
    val provider: String? = null,
    @SerializedName("_links")
    val links: Links? = null,
    @SerializedName("_embedded")
    val embedded: Embedded? = null,
    @SerializedName("factorType")
    val factorType: String? = null,
    @SerializedName("vendorName")
    val vendorName: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("enrollment")
    val enrollment: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("profile")
    val profile: Profile? = null
) : Parcelable {
    // Nullable nested objects are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Embedded.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Profile.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    /**
     * Write order must mirror the Parcel constructor exactly, since a Parcel has no field names
     * and one swapped write shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(provider)
        // A 0 flag lets the reader return null without calling Links.CREATOR, while 1 means the
        // Links data follows inline.
        if (links == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            links.writeToParcel(dest, flags)
        }
        if (embedded == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            embedded.writeToParcel(dest, flags)
        }
        dest.writeString(factorType)
        dest.writeString(vendorName)
        dest.writeString(status)
        dest.writeString(enrollment)
        dest.writeString(id)
        // The reader checks != 0 here rather than == 0, but both map 1 to present.
        if (profile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            profile.writeToParcel(dest, flags)
        }
    }

    /**
     * 0 reports that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Factors> {
        override fun createFromParcel(parcel: Parcel): Factors {
            return Factors(parcel)
        }

        override fun newArray(size: Int): Array<Factors?> {
            return arrayOfNulls(size)
        }
    }

}
