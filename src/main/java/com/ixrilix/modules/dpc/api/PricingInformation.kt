/*
 * Holds an optional member cost, plan cost, savings and per-day price, serializable with
 * kotlinx.serialization and passable through an Android Parcel. writeToParcel and CREATOR must
 * agree field by field, in the same order. Each field is preceded by an int marker: 0 for null, 1
 * for present.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PricingInformation(
    var memberCost : MemberCost? = null,
    var planCost : Double? = null,
    var savings : Double? = null,
    var priceforDay : Double? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PricingInformation> = object : Parcelable.Creator<PricingInformation> {
            override fun createFromParcel(parcel: Parcel): PricingInformation {
                // Reads fields in the order writeToParcel wrote them. A 0 marker gives null and
                // consumes no value, so the next readInt is the following field's marker.
                return PricingInformation(
                    if (parcel.readInt() == 0) null else MemberCost.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<PricingInformation?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, i: Int) {
        if (memberCost == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // MemberCost's fields are written inline right after the marker, and
            // MemberCost.CREATOR reads them back from that same position.
            memberCost!!.writeToParcel(dest, i)
        }
        if (planCost == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(planCost!!)
        }
        if (savings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(savings!!)
        }
        if (priceforDay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(priceforDay!!)
        }
    }
}
