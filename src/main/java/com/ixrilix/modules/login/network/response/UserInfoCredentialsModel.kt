/*
 * Holds one credential entry of a user-info response, decoded by kotlinx.serialization and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR must use the same field
 * order: type, value, the int-encoded obsolete flag, then id. Changing one side alone shifts every
 * later field.
 */
package com.ixrilix.modules.login.network.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserInfoCredentialsModel(
    var credentialType: String? = null,
    var credentialValue: String? = null,
    var obsolete: Boolean? = null,
    var id: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(credentialType)
        parcel.writeString(credentialValue)
        // Nullable Boolean: presence flag followed by the value
        val obsolete = this.obsolete
        // A 0 marker lets the reader restore null instead of false.
        if (obsolete == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (obsolete) 1 else 0)
        }
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfoCredentialsModel> {
            override fun createFromParcel(parcel: Parcel): UserInfoCredentialsModel {
                // Arguments are read in write order; for obsolete = false the parcel holds 1 then
                // 0, so the first readInt is non-zero and the second gives false.
                return UserInfoCredentialsModel(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UserInfoCredentialsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
