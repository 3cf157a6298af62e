/*
 * Holds one consumer member record that kotlinx.serialization can decode and Android can pass
 * between components as a Parcelable. writeToParcel and the parcel constructor must agree on one
 * field order: four strings, then an int flag and, when the flag is 1, the nested payer's own
 * parcel data. CREATOR is what Android calls to rebuild instances.
 */
package com.ixrilix.modules.login.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UserInfoConsumerMemberModel(
    var memberNo: String? = null,
    var insuredNo: String? = null,
    var familyPosition: String? = null,
    var relationshipCode: String? = null,
    var payer: UserInfoMemberPayerModel? = null
) : Parcelable {
    /**
     * Reads mirror writeToParcel's order exactly, so reordering either side shifts every later
     * field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // A leading int flag marks whether a payer follows
        if (parcel.readInt() == 0) null else UserInfoMemberPayerModel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberNo)
        parcel.writeString(insuredNo)
        parcel.writeString(familyPosition)
        parcel.writeString(relationshipCode)
        // The mutable property is copied to a local so the null check smart-casts it and the payer
        // written is the one checked.
        val payer = this.payer
        if (payer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            payer.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfoConsumerMemberModel> {
        override fun createFromParcel(parcel: Parcel): UserInfoConsumerMemberModel {
            return UserInfoConsumerMemberModel(parcel)
        }

        override fun newArray(size: Int): Array<UserInfoConsumerMemberModel?> {
            return arrayOfNulls(size)
        }
    }
}
