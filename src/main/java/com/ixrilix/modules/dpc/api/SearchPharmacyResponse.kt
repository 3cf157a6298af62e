package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The pharmacies a pharmacy search found; the member's pharmacy is the first of them.
 */
@Keep
@Serializable
data class SearchPharmacyResponse(
    var pharmacyInfo: ArrayList<PharmacyInfo>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /** A null list is written as a -1 length, so it reads back as null. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(pharmacyInfo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchPharmacyResponse> = Creator()
    }

    class Creator : Parcelable.Creator<SearchPharmacyResponse> {
        override fun createFromParcel(parcel: Parcel): SearchPharmacyResponse =
            SearchPharmacyResponse(parcel.createTypedArrayList(PharmacyInfo.CREATOR))
        override fun newArray(size: Int): Array<SearchPharmacyResponse?> = arrayOfNulls(size)
    }
}
