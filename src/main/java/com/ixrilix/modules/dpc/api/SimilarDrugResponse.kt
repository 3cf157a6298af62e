/*
 * Wraps the SimilarDrugData found under the "data" key of a response whose status fields come from
 * ResponseStatusKtor, and makes the response Parcelable.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SimilarDrugResponse(
    @SerialName("data")
    var data: SimilarDrugData? = null

) : ResponseStatusKtor(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readTypedObject(SimilarDrugData.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedObject writes a null marker or the object itself, so a null data survives the
        // round trip. The constructor's readTypedObject with SimilarDrugData.CREATOR reads it back
        // in the same form.
        parcel.writeTypedObject(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimilarDrugResponse> {
            override fun createFromParcel(parcel: Parcel): SimilarDrugResponse {
                return SimilarDrugResponse(parcel)
            }

            override fun newArray(size: Int): Array<SimilarDrugResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
