/*
 * Models the body of a prescription request with four optional string fields, serializable by
 * kotlinx for network calls and Parcelable so it can pass between Android components. Parceling is
 * split between writeToParcel, which writes the fields, and the nested Creator, which reads them
 * back in the same order.
 */
package com.ixrilix.modules.prescriptions.models.network

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PrescriptionRequest(
    var clientAccountCode: String? = null,
    var memberNumber: String? = null,
    var personCode: String? = null,
    var effectiveDate: String? = null
) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them back by position,
     * so both sequences must change together or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientAccountCode)
        parcel.writeString(memberNumber)
        parcel.writeString(personCode)
        parcel.writeString(effectiveDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PrescriptionRequest> {
        override fun createFromParcel(parcel: Parcel): PrescriptionRequest {
            return PrescriptionRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PrescriptionRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrescriptionRequest> = Creator()
    }
}
