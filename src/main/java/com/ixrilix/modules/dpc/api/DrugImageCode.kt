/*
 * Carries five nullable strings about a drug image entry and its product details across parcels,
 * with kotlinx serialization also available.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DrugImageCode(
    var imageRefUrl: String? = null,
    var manfrDistName: String? = null,
    var brandName: String? = null,
    var strengthDesc: String? = null,
    var dosageForm: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The strings are written in declaration order. writeString accepts null, so absent fields
     * need no extra flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageRefUrl)
        parcel.writeString(manfrDistName)
        parcel.writeString(brandName)
        parcel.writeString(strengthDesc)
        parcel.writeString(dosageForm)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrugImageCode> = object : Parcelable.Creator<DrugImageCode> {
            override fun createFromParcel(parcel: Parcel): DrugImageCode {
                // The arguments are positional, so the reads must follow the exact order used in
                // writeToParcel. Otherwise values land in the wrong fields, for example a brand
                // name ending up in manfrDistName.
                return DrugImageCode(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DrugImageCode?> {
                return arrayOfNulls(size)
            }
        }
    }

}
