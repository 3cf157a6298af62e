/*
 * Holds one optional service tag and makes it both Kotlin-serializable and Parcelable, writing and
 * reading the tag as a single string.
 */
package com.ixrilix.common.network

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ServiceMetaData(var serviceTag: String? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceMetaData> = object : Parcelable.Creator<ServiceMetaData> {
            override fun createFromParcel(parcel: Parcel): ServiceMetaData {
                // Reads back the single string that writeToParcel writes, so the two must stay in
                // step; a null tag comes back as null.
                return ServiceMetaData(parcel.readString())
            }

            override fun newArray(size: Int): Array<ServiceMetaData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(serviceTag)
    }
}
