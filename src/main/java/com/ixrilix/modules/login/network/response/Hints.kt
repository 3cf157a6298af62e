package com.ixrilix.modules.login.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Hints of a link: the HTTP methods it allows, e.g. ["POST"].
 */
@Keep
@Serializable
data class Hints(
    val allow: List<String>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the list as a string list; Creator reads it back in the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(allow)
    }

    class Creator : Parcelable.Creator<Hints> {
        override fun createFromParcel(parcel: Parcel): Hints {
            return Hints(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<Hints?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hints> = Creator()
    }
}
