/*
 * Holds the details returned for a registration as mostly nullable strings plus two required
 * boolean flags, and can be decoded with kotlinx.serialization or passed between Android
 * components as a Parcel. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same constructor order, because a Parcel is read back by position, not by name.
 */
package com.ixrilix.modules.registration.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DetailsResponseDataModel(
    var address1: String? = null,
    var address2: String? = null,
    var birthDate: String? = null,
    var city: String? = null,
    var clientAccountCode: String? = null,
    var email: String? = null,
    var extension: String? = null,
    var firstName: String? = null,
    val hasCIMAccountExists: Boolean,
    val hasJointConsumerPortal: Boolean,
    var lastName: String? = null,
    var memberNo: String? = null,
    var personCode: String? = null,
    var phoneNumber: String? = null,
    var startDate: String? = null,
    var state: String? = null,
    var userName: String? = null,
    var zipCode: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(birthDate)
        parcel.writeString(city)
        parcel.writeString(clientAccountCode)
        parcel.writeString(email)
        parcel.writeString(extension)
        parcel.writeString(firstName)
        // Each boolean is written as the int 1 or 0, and createFromParcel reads any nonzero int
        // back as true.
        parcel.writeInt(if (hasCIMAccountExists) 1 else 0)
        parcel.writeInt(if (hasJointConsumerPortal) 1 else 0)
        parcel.writeString(lastName)
        parcel.writeString(memberNo)
        parcel.writeString(personCode)
        parcel.writeString(phoneNumber)
        parcel.writeString(startDate)
        parcel.writeString(state)
        parcel.writeString(userName)
        parcel.writeString(zipCode)
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsResponseDataModel> = Creator()
    }

    class Creator : Parcelable.Creator<DetailsResponseDataModel> {
        override fun createFromParcel(parcel: Parcel): DetailsResponseDataModel {
            // Arguments are positional, so reads must follow writeToParcel exactly: swapping the
            // two readInt calls would swap hasCIMAccountExists and hasJointConsumerPortal, and
            // reading a string where an int was written would shift every later field.
            return DetailsResponseDataModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Every slot starts as null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<DetailsResponseDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
