/*
 * Carries one login-response link (optional hints, href, name), decodable by kotlinx serialization
 * and passable as a Parcelable. writeToParcel and Creator.createFromParcel must keep the same
 * field order: presence int, hints body, href, name.
 */
package com.ixrilix.modules.login.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LinkData(
    val hints: Hints? = null,
    val href: String? = null,
    val name: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 or 1 int comes before hints so the reader knows whether a Hints body follows.
        if (hints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hints.writeToParcel(parcel, flags)
        }
        parcel.writeString(href)
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<LinkData> {
        override fun createFromParcel(parcel: Parcel): LinkData {
            // Constructor arguments are evaluated left to right, so the presence flag is read
            // before the two strings.
            return LinkData(
                if (parcel.readInt() == 0) null else Hints.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LinkData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkData> = Creator()
    }
}
