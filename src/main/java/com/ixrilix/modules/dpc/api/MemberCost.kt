/*
 * Holds six optional money amounts for a member's cost. It can be moved between Android components
 * as a Parcelable and also encoded through kotlinx.serialization. writeToParcel and
 * CREATOR.createFromParcel must use the same field order and the same int-flag-then-double layout.
 * Any added, removed or reordered field has to change both sides together, or reads will shift and
 * return wrong amounts.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MemberCost(
        var patientPayAmount: Double? = null,
        var appliedDeductibleAmount: Double? = null,
        var productSelectionAmountBrandDrug: Double? = null,
        var exceededBenefitAmount: Double? = null,
        var copayAmount: Double? = null,
        var insuranceAmount: Double? = null
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MemberCost> {
            // Reads one flag int per field, where 0 means null and anything else means a double
            // follows. Values go to the constructor in declaration order, matching the order
            // writeToParcel uses.
            override fun createFromParcel(parcel: Parcel) = MemberCost(
                    if (parcel.readInt() == 0)
                        null
                    else parcel.readDouble(),
                    if (parcel.readInt() == 0)
                        null
                    else parcel.readDouble(),
                    if (parcel.readInt() == 0)
                        null
                    else parcel.readDouble(),
                    if (parcel.readInt() == 0)
                        null
                    else parcel.readDouble(),
                    if (parcel.readInt() == 0)
                        null
                    else parcel.readDouble(),
                    if (parcel.readInt() == 0)
                        null
                    else parcel.readDouble())
            // Returns a null-filled array of the requested size.
            override fun newArray(size: Int) = arrayOfNulls<MemberCost?>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes each amount as int 0 when null, or as int 1 followed by its double. For example, a
     * copayAmount of 12.5 becomes 1 then 12.5, and a null insuranceAmount becomes a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (patientPayAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(patientPayAmount!!)
        }
        if (appliedDeductibleAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(appliedDeductibleAmount!!)
        }
        if (productSelectionAmountBrandDrug == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(productSelectionAmountBrandDrug!!)
        }
        if (exceededBenefitAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(exceededBenefitAmount!!)
        }
        if (copayAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(copayAmount!!)
        }
        if (insuranceAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(insuranceAmount!!)
        }
    }
}
