package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The address of a pharmacy's third-party contact. No caller reads its fields, so it keeps
 * none; it is parceled as an empty entry.
 */
@Keep
@Serializable
class Address_ : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address_> = Creator()
    }

    class Creator : Parcelable.Creator<Address_> {
        override fun createFromParcel(parcel: Parcel): Address_ = Address_()
        override fun newArray(size: Int): Array<Address_?> = arrayOfNulls(size)
    }
}
