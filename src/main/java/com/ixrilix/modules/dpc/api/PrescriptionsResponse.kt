package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The member's prescription behind a price row or a prior authorization: its rx id, refill status,
 * medication type, controlled substance schedule (2 is the one checked), dispensed NDC, refills
 * remaining, and whether it is already in the cart.
 */
@Keep
@Serializable
data class PrescriptionsResponse(
    var rxId: String? = null,
    var status: String? = null,
    var medType: String? = null,
    var controlledSubstance: Int? = null,
    var dispensedNdc: String? = null,
    var refillsRemaining: Int? = null,
    var inCart: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Strings are written as they are; each number and flag goes as a nullable value. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rxId)
        dest.writeString(status)
        dest.writeString(medType)
        dest.writeValue(controlledSubstance)
        dest.writeString(dispensedNdc)
        dest.writeValue(refillsRemaining)
        dest.writeValue(inCart)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrescriptionsResponse> = Creator()
    }

    class Creator : Parcelable.Creator<PrescriptionsResponse> {
        /** Reads in the order writeToParcel writes. */
        override fun createFromParcel(parcel: Parcel): PrescriptionsResponse = PrescriptionsResponse(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?
        )
        override fun newArray(size: Int): Array<PrescriptionsResponse?> = arrayOfNulls(size)
    }
}
