/*
 * Carries a count and a list of similar drugs, decoded by kotlinx.serialization from the "size"
 * and "similarDrugs" keys and passed between Android components as a Parcelable. Each nullable
 * value goes into the parcel behind an int flag, 0 for null and 1 for present, so the Parcel
 * constructor must read flags and values in exactly the order writeToParcel writes them.
 * @EncodeDefault keeps size in encoded output even when it holds its default 0.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
data class SimilarDrugData(
    @EncodeDefault
    @SerialName("size")
    var size: Int? = 0,
    @SerialName("similarDrugs")
    var similarDrugs: List<SimilarDrug?>? = null

) : Parcelable {
    /**
     * Arguments are evaluated left to right, so size is read before the list. For example, size 3
     * and two drugs with the second null reads the ints 1, 3, 1, 2, 1, then the drug, then 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            if (parcel.readInt() == 0) null else SimilarDrug.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val size = size
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(size)
        }
        val similarDrugs = similarDrugs
        if (similarDrugs == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(similarDrugs.size)
        for (drug in similarDrugs) {
            if (drug == null) {
                parcel.writeInt(0)
                continue
            }
            parcel.writeInt(1)
            drug.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimilarDrugData> {
            override fun createFromParcel(parcel: Parcel): SimilarDrugData {
                return SimilarDrugData(parcel)
            }

            override fun newArray(size: Int): Array<SimilarDrugData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
