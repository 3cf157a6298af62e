/*
 * Holds a supply quantity, a ranking and a days count that can be serialized to JSON with
 * kotlinx.serialization or passed as a Parcelable. writeToParcel and Creator.createFromParcel must
 * stay in step. For each field, the reader takes an int, treats 0 as null, and otherwise reads the
 * value, in the order qtySupply, ranking, daysSupply.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import garteto.ParcelWriter

@Serializable
@Keep
data class CommonQtyDays(
    @SerialName("quantitySupply")
    var qtySupply: Double? = null,
    @EncodeDefault
    var ranking : Int? = 0,
    var daysSupply : Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val qtySupply = this.qtySupply
        // A null field writes only the 0 marker, so the reader reads no value for it.
        if (qtySupply == null) parcel.writeInt(0) else ParcelWriter.writeNullableDouble(parcel,1,qtySupply)
        val ranking = this.ranking
        if (ranking == null) parcel.writeInt(0) else ParcelWriter.writeNullableInt(parcel,1,ranking)
        val daysSupply = this.daysSupply
        if (daysSupply == null) parcel.writeInt(0) else ParcelWriter.writeNullableInt(parcel,1,daysSupply)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonQtyDays> = Creator()
    }

    class Creator : Parcelable.Creator<CommonQtyDays> {
        override fun createFromParcel(parcel: Parcel): CommonQtyDays {
            return CommonQtyDays(if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<CommonQtyDays?> {
            return arrayOfNulls(size)
        }
    }

}
