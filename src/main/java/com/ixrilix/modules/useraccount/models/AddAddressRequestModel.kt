/*
 * Holds the fields of an address request so it can be serialized with kotlinx.serialization and
 * passed between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the nested Creator rebuilds an instance by reading them back in that same order. Both
 * lists must change together.
 */
package com.ixrilix.modules.useraccount.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Stops code shrinking from removing or renaming the class.
 */
@Keep
@Serializable
data class AddAddressRequestModel(
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var country: String? = null,
    var addressGuid: String? = null,
    var name: String? = null,
    var isPrimaryShipping: Boolean = false,
    var isPrimaryBilling: Boolean = false,
    var state: String? = null,
    var type: String? = null,
    var zipcode: String? = null,
    var epostId: Int = 0,
    var guid: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
) : Parcelable {

    companion object {
        /**
         * Makes CREATOR a static field on the class, which is where Android's Parcelable handling
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddAddressRequestModel> = Creator()
    }

    class Creator : Parcelable.Creator<AddAddressRequestModel> {
        override fun createFromParcel(parcel: Parcel): AddAddressRequestModel {
            // Each read must match the type and position of the matching write in writeToParcel,
            // or later fields come back shifted.
            return AddAddressRequestModel(
                address1 = parcel.readString(),
                address2 = parcel.readString(),
                city = parcel.readString(),
                country = parcel.readString(),
                addressGuid = parcel.readString(),
                name = parcel.readString(),
                isPrimaryShipping = parcel.readInt() != 0,
                isPrimaryBilling = parcel.readInt() != 0,
                state = parcel.readString(),
                type = parcel.readString(),
                zipcode = parcel.readString(),
                epostId = parcel.readInt(),
                guid = parcel.readString(),
                startDate = parcel.readString(),
                endDate = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AddAddressRequestModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns zero because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(addressGuid)
        parcel.writeString(name)
        // Booleans are stored as 1 or 0, and createFromParcel reads any non-zero value back as
        // true.
        parcel.writeInt(if (isPrimaryShipping) 1 else 0)
        parcel.writeInt(if (isPrimaryBilling) 1 else 0)
        parcel.writeString(state)
        parcel.writeString(type)
        parcel.writeString(zipcode)
        parcel.writeInt(epostId)
        parcel.writeString(guid)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
    }
}
