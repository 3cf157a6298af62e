/*
 * Carries five benefit cost fields, with every number held as a Double, in a form that
 * kotlinx.serialization can decode and Android can pass as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one layout. For each of limits, amounts, rxLimit and
 * rxPlusMedicalLimit, an int flag (0 for null, 1 for present) is written, followed by the double
 * only when the value is present. The label is written as a nullable string between amounts and
 * rxLimit.
 */
package com.ixrilix.modules.dashboard.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BenefitCostModelV1(
    val limits : Double? = null,
    val amounts : Double? = null,
    val label : String? = null,
    val rxLimit : Double? = null,
    val rxPlusMedicalLimit : Double? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (limits == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1)
            dest.writeDouble(limits)
        }
        if (amounts == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1)
            dest.writeDouble(amounts)
        }
        // writeString accepts null, so label needs no flag of its own, and readString gives back
        // null for it.
        dest.writeString(label)
        if (rxLimit == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1)
            dest.writeDouble(rxLimit)
        }
        if (rxPlusMedicalLimit == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1)
            dest.writeDouble(rxPlusMedicalLimit)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BenefitCostModelV1> {
            override fun createFromParcel(source: Parcel): BenefitCostModelV1 {
                var limit : Double? = null
                var amount : Double? = null
                var rxLimit : Double? = null
                var rxPlusLimits : Double? = null
                // Each read must match a write in kind and order, because reading an int where a
                // double was written would shift every later field. Example: rxLimit = 2.0 is read
                // back as flag 1 and then 2.0.
                if (source.readInt() != 0 ) {
                    limit = source.readDouble();
                }
                if (source.readInt() != 0 ) {
                    amount = source.readDouble();
                }
                val label = source.readString()
                if (source.readInt() != 0 ) {
                    rxLimit = source.readDouble();
                }
                if (source.readInt() != 0 ) {
                    rxPlusLimits = source.readDouble();
                }
                return BenefitCostModelV1(limit, amount, label, rxLimit, rxPlusLimits)
            }

            override fun newArray(size: Int): Array<BenefitCostModelV1?> {
                return arrayOfNulls(size)
            }
        }
    }
}
