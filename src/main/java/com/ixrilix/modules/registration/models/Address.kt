/*
 * Holds a postal address that can travel as JSON through kotlinx.serialization, where two boolean
 * fields take the keys isPrimaryBilling and isPrimaryShipping, and as an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order. The
 * nullable Int and Boolean fields each write a presence int ahead of their value.
 */
package com.ixrilix.modules.registration.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Address(
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var country: String? = null,
    var epostId: Int? = null,
    var guid: String? = null,
    @SerialName(value = "isPrimaryBilling")
    var primaryBilling: Boolean? = null,
    @SerialName(value = "isPrimaryShipping")
    var primaryShipping: Boolean? = null,
    var name: String? = null,
    var state: String? = null,
    var type: String? = null,
    var zipcode: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {

            // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
            override fun createFromParcel(source: Parcel): Address = Address(
                address1 = source.readString(),
                address2 = source.readString(),
                city = source.readString(),
                country = source.readString(),
                epostId = if (source.readInt() == 0) null else source.readInt(),
                guid = source.readString(),
                primaryBilling = if (source.readInt() == 0) {
                    null
                } else source.readInt() != 0,
                primaryShipping = if (source.readInt() == 0) {
                    null
                } else source.readInt() != 0,
                name = source.readString(),
                state = source.readString(),
                type = source.readString(),
                zipcode = source.readString()
            )

            override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly; adding, removing or reordering a field
     * on only one side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address1)
        dest.writeString(address2)
        dest.writeString(city)
        dest.writeString(country)
        if (epostId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because epostId is a mutable var, so Kotlin cannot smart-cast it
            // after the null check.
            dest.writeInt(epostId!!)
        }
        dest.writeString(guid)
        if (primaryBilling == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: primaryBilling = false writes 1 then 0 and reads back as false; null writes
            // only a single 0.
            dest.writeInt(if (primaryBilling == true) 1 else 0)
        }
        if (primaryShipping == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (primaryShipping == true) 1 else 0)
        }
        dest.writeString(name)
        dest.writeString(state)
        dest.writeString(type)
        dest.writeString(zipcode)
    }
}
