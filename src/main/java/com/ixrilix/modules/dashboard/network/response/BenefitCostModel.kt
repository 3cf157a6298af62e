/*
 * Holds a benefit cost entry that kotlinx.serialization can decode and that Android can pass
 * between components as a Parcelable. writeToParcel flattens the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 * Each nullable number is preceded by an int flag, 0 for null and 1 for present, so a null value
 * survives the round trip.
 */
package com.ixrilix.modules.dashboard.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BenefitCostModel(
    val limits : Int? = null,
    val amounts : Double? = null,
    val label : String? = null,
    val rxLimit : Int? = 0,
    val rxPlusMedicalLimit : Int? = 0
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Example: limits = 5 and amounts = null writes 1, 5, 0 and then the label; a null field
     * writes only its flag, so no value follows it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (limits == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1)
            dest.writeInt(limits)
        }
        if (amounts == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1)
            dest.writeDouble(amounts)
        }
        dest.writeString(label)
        if (rxLimit == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1)
            dest.writeInt(rxLimit)
        }
        if (rxPlusMedicalLimit == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1)
            dest.writeInt(rxPlusMedicalLimit)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BenefitCostModel> {
            override fun createFromParcel(source: Parcel): BenefitCostModel {
                var limit : Int? = null
                var amount : Double? = null
                var rxLimit : Int? = null
                var rxPlusLimits : Int? = null
                // The read values are passed to the constructor by position, so a 0 flag restores
                // rxLimit as null rather than as the constructor default of 0.
                if (source.readInt() != 0 ) {
                    limit = source.readInt();
                }
                if (source.readInt() != 0 ) {
                    amount = source.readDouble();
                }
                val label = source.readString()
                if (source.readInt() != 0 ) {
                    rxLimit = source.readInt();
                }
                if (source.readInt() != 0 ) {
                    rxPlusLimits = source.readInt();
                }
                return BenefitCostModel(limit, amount, label, rxLimit, rxPlusLimits)
            }

            override fun newArray(size: Int): Array<BenefitCostModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
