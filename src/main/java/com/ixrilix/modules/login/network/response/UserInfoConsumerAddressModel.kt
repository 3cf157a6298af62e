/*
 * A consumer address record that kotlinx.serialization can decode and that Android components can
 * pass between each other as a Parcelable. writeToParcel writes the fields in declaration order,
 * and Creator.createFromParcel reads them back in that same order, so the two must always change
 * together. The nullable primaryBilling travels as a presence int followed by its value.
 */
package com.ixrilix.modules.login.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserInfoConsumerAddressModel(
    var addressGuid: String? = null,
    var zipcode: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var address1: String? = null,
    var state: String? = null,
    var type: String? = null,
    var primaryShipping: Boolean = false,
    var primaryBilling: Boolean? = null,
    var startDate: String? = null,
    var endDate: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoConsumerAddressModel> = Creator()
    }

    class Creator : Parcelable.Creator<UserInfoConsumerAddressModel> {
        /**
         * The reads mirror writeToParcel exactly; for example, a null primaryBilling consumes one
         * int (0), while true consumes two (1, then 1).
         */
        override fun createFromParcel(source: Parcel): UserInfoConsumerAddressModel =
            UserInfoConsumerAddressModel(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                // presence flag first, then the value
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString()
            )

        override fun newArray(size: Int): Array<UserInfoConsumerAddressModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addressGuid)
        dest.writeString(zipcode)
        dest.writeString(address2)
        dest.writeString(city)
        dest.writeString(address1)
        dest.writeString(state)
        dest.writeString(type)
        // Booleans go out as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(if (primaryShipping) 1 else 0)
        // The local copy lets the null check smart-cast, since Kotlin cannot smart-cast a mutable
        // var property.
        val primaryBilling = primaryBilling
        if (primaryBilling == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (primaryBilling) 1 else 0)
        }
        dest.writeString(startDate)
        dest.writeString(endDate)
    }
}
