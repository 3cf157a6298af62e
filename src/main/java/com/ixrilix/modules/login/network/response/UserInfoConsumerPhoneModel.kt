/*
 * Holds one consumer phone entry that kotlinx.serialization decodes, mapping the JSON key
 * "primary" to isPrimary, and that Android can pass as a Parcelable. writeToParcel and the parcel
 * constructor share one field order: three strings, an int for isPrimary, a string, then a
 * flag-guarded long.
 */
package com.ixrilix.modules.login.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UserInfoConsumerPhoneModel(
    var extension: String? = null,
    var type: String? = null,
    var phoneNo: String? = null,
    @SerialName("primary") var isPrimary: Boolean = false,
    var phoneGuid: String? = null,
    var phoneId: Long? = null
) : Parcelable {
    /**
     * isPrimary is written as 1 or 0, and here any nonzero int reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        // A leading int flag marks whether a phone id follows
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(extension)
        parcel.writeString(type)
        parcel.writeString(phoneNo)
        parcel.writeInt(if (isPrimary) 1 else 0)
        parcel.writeString(phoneGuid)
        // Copying to a local lets the null check smart-cast phoneId; for example, 42 writes 1 then
        // 42L, while null writes only 0.
        val phoneId = this.phoneId
        if (phoneId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(phoneId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfoConsumerPhoneModel> {
        override fun createFromParcel(parcel: Parcel): UserInfoConsumerPhoneModel {
            return UserInfoConsumerPhoneModel(parcel)
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<UserInfoConsumerPhoneModel?> {
            return arrayOfNulls(size)
        }
    }
}
