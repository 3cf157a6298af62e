/*
 * Carries a drug's NDC code and grouping identifiers through kotlinx JSON serialization and
 * through Android Parcels, where Creator rebuilds an instance from the three strings writeToParcel
 * wrote.
 */
package com.ixrilix.modules.priorauth.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PriorAuthDrugIdentifierModel(
    var ndcCode: String? = null,
    var drugGroupingType: String? = null,
    var drugGroupIdentifier: String? = null
) : Parcelable{
    class Creator : Parcelable.Creator<PriorAuthDrugIdentifierModel> {
        override fun createFromParcel(parcel: Parcel): PriorAuthDrugIdentifierModel {
            return PriorAuthDrugIdentifierModel(
                ndcCode = parcel.readString(),
                drugGroupingType = parcel.readString(),
                drugGroupIdentifier = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PriorAuthDrugIdentifierModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriorAuthDrugIdentifierModel> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written in the same order createFromParcel reads them; reordering either side
     * would swap field values without error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ndcCode)
        parcel.writeString(drugGroupingType)
        parcel.writeString(drugGroupIdentifier)
    }
}
