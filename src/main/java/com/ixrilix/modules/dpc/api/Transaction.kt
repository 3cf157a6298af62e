/*
 * Holds an optional dispensed quantity and days of supply, serializable and parcelled by hand.
 * Each value goes out behind an int flag, 0 for null or 1 for present, and the value itself is
 * written only when present.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Transaction(
    var quantityDispensed: Double? = null,

    var daysSupply: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (quantityDispensed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(quantityDispensed!!)
        }
        if (daysSupply == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(daysSupply!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = Creator()
    }

    class Creator : Parcelable.Creator<Transaction> {
        /**
         * For quantity 30.0 and no days supply the parcel holds 1, 30.0, 0, and this reads those
         * back in that order.
         */
        override fun createFromParcel(parcel: Parcel): Transaction = Transaction(
            if (parcel.readInt() == 0) null else {
                parcel.readDouble()
            },
            if (parcel.readInt() == 0) null else {
                parcel.readInt()
            }
        )
        override fun newArray(size: Int): Array<Transaction?> = arrayOfNulls(size)
    }
}
