/*
 * Carries an optional numeric quantity and an optional ranking, serializable with
 * kotlinx.serialization and parcelable on Android. Parcel has no nullable primitive writes, so
 * writeToParcel and createFromParcel share a flag-then-value layout that must stay in step.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Quantity(
    var quantity: Double? = null,
    var ranking: Int? = null
) : Parcelable {

    // Each nullable value is written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, quantity 2.5 with a null ranking writes 1, 2.5, 0: three entries, with no
        // value slot after the second flag.
        quantity.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        ranking.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quantity> = Creator()
    }

    class Creator : Parcelable.Creator<Quantity> {
        override fun createFromParcel(parcel: Parcel): Quantity {
            return Quantity(
                parcel.readInt().let {
                    // A zero flag means no double follows, so skipping the read keeps the next
                    // readInt aligned on the ranking flag.
                    if (it == 0) null else parcel.readDouble()
                },
                parcel.readInt().let {
                    if (it == 0) null else parcel.readInt()
                })
        }

        override fun newArray(size: Int): Array<Quantity?> {
            return arrayOfNulls(size)
        }
    }
}
