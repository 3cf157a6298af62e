/*
 * Pairs a dosage form name with an optional list of Strength entries and flattens the whole
 * structure into one parcel. The list is written inline after the form, with each Strength using
 * its own writeToParcel. CREATOR rebuilds the list by calling Strength.CREATOR in the same
 * sequence, so Strength's write and read must stay symmetric.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DosageForms(
    var form: String? = null,
    var strengths: List<Strength>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(form)
        // A flag of 1 followed by the size marks a present list, so an empty list (1, 0) reads
        // back as empty rather than null.
        strengths?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DosageForms> = object : Parcelable.Creator<DosageForms> {
            override fun createFromParcel(parcel: Parcel): DosageForms {
                val dosageForm = parcel.readString()
                val dosageStrengths = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<Strength>(size)
                    repeat(size) { list.add(Strength.CREATOR.createFromParcel(parcel)) }
                    list
                } else null
                return DosageForms(dosageForm, dosageStrengths)
            }

            override fun newArray(size: Int): Array<DosageForms?> {
                return arrayOfNulls(size)
            }
        }
    }

}
