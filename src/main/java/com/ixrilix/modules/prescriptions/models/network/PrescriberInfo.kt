/*
 * Holds a prescriber's name, address, phone and fax as nullable strings that kotlinx can serialize
 * and that can be written to and read from an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the eight fields in the same order, because a Parcel stores
 * values by position, not by name. A new field must be added at the same place in both methods.
 */
package com.ixrilix.modules.prescriptions.models.network

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PrescriberInfo(
    var firstName: String? = null,
    var lastName: String? = null,
    var address: String? = null,
    var city: String? = null,
    var state: String? = null,
    var zip: String? = null,
    var phone: String? = null,
    var fax: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(address)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(zip)
        dest.writeString(phone)
        dest.writeString(fax)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrescriberInfo> = Creator()
    }

    class Creator : Parcelable.Creator<PrescriberInfo> {
        override fun createFromParcel(parcel: Parcel): PrescriberInfo {
            val firstName = parcel.readString()
            val lastName = parcel.readString()
            val address = parcel.readString()
            val city = parcel.readString()
            val state = parcel.readString()
            val zip = parcel.readString()
            val phone = parcel.readString()
            val fax = parcel.readString()
            return PrescriberInfo(
                firstName,
                lastName,
                address,
                city,
                state,
                zip,
                phone,
                fax
            )
        }

        override fun newArray(size: Int): Array<PrescriberInfo?> {
            return arrayOfNulls(size)
        }
    }
}
