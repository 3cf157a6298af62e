/*
 * Wraps an optional UserInfoDataModel in a response that also extends ResponseStatusKtor. It is
 * parcelled as an int presence marker, followed by the nested model's fields. CREATOR reads the
 * marker and calls UserInfoDataModel.CREATOR only when it is non-zero.
 */
package com.ixrilix.modules.login.network.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixrilix.common.network.models.ResponseStatusKtor

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserInfoResponseModel(
    var data: UserInfoDataModel? = null
) : ResponseStatusKtor(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag followed by the nested model
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
            // Nothing follows the 0 marker, so the reader gets null data and reads no further.
            return
        }
        parcel.writeInt(1)
        // The nested fields are written straight into this parcel, so UserInfoDataModel.CREATOR
        // must read exactly what this call writes.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfoResponseModel> {
            override fun createFromParcel(parcel: Parcel): UserInfoResponseModel {
                return UserInfoResponseModel(
                    if (parcel.readInt() == 0) null else UserInfoDataModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<UserInfoResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
