/*
 * Holds descriptive fields for one product as nullable strings, serializable with
 * kotlinx.serialization and passable between Android components as a Parcelable. Creator rebuilds
 * an instance by reading the strings back in the same order writeToParcel wrote them.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProductInfo(
    var ndc: String? = null,
    var labelName: String? = null,
    var brandName: String? = null,
    var genericName: String? = null,
    var strength: String? = null,
    var dosageForm: String? = null,
    var route: String? = null,
    var drugCategoryCode: String? = null,
) : Parcelable {

    /**
     * Field order here is the parcel format, and createFromParcel reads by position, so reordering
     * either side silently swaps values between fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ndc)
        parcel.writeString(labelName)
        parcel.writeString(brandName)
        parcel.writeString(genericName)
        parcel.writeString(strength)
        parcel.writeString(dosageForm)
        parcel.writeString(route)
        parcel.writeString(drugCategoryCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductInfo> = Creator()
    }

    class Creator : Parcelable.Creator<ProductInfo> {
        override fun createFromParcel(parcel: Parcel): ProductInfo {
            // Each read binds to the next constructor parameter, matching the write order from ndc
            // through drugCategoryCode.
            return ProductInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ProductInfo?> {
            return arrayOfNulls(size)
        }
    }
}
