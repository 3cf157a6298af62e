package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * One entry of a located pharmacy's "attribute" list. No caller reads its fields, so it keeps
 * none; it is parceled as an empty entry.
 */
@Keep
@Serializable
class AttributeClone : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttributeClone> = Creator()
    }

    class Creator : Parcelable.Creator<AttributeClone> {
        override fun createFromParcel(parcel: Parcel): AttributeClone = AttributeClone()
        override fun newArray(size: Int): Array<AttributeClone?> = arrayOfNulls(size)
    }
}
