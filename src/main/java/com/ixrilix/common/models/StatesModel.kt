/*
 * Holds a state name and abbreviation as mutable nullable strings, usable with kotlinx
 * serialization and passable through an Android Parcel. writeToParcel writes name then
 * abbreviation, and Creator reads them back in that order.
 */
package com.ixrilix.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StatesModel(
        var name: String? = null,
        var abbreviation: String? = null
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(abbreviation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatesModel> = Creator()
    }

    class Creator : Parcelable.Creator<StatesModel> {
        override fun createFromParcel(parcel: Parcel): StatesModel {
            return StatesModel(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StatesModel?> {
            return arrayOfNulls(size)
        }
    }
}
