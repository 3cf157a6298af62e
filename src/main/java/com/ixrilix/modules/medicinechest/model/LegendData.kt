/*
 * Holds an optional icon resource and two optional labels for one legend entry, serializable
 * through kotlinx.serialization and passable between Android components as a Parcelable. The
 * hand-written Creator reads fields in the same order writeToParcel writes them: a presence flag,
 * the icon int if present, the dark label, then the light label.
 */
package com.ixrilix.modules.medicinechest.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LegendData(
    val iconResInt: Int? = null,
    val legendDarkLabel: String? = null,
    val legendLightLabel: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegendData> = Creator()
    }

    class Creator : Parcelable.Creator<LegendData> {
        override fun createFromParcel(parcel: Parcel): LegendData {
            return LegendData(
                // A leading 0 marks a null value, 1 a present one
                iconResInt = if (parcel.readInt() == 0) null else parcel.readInt(),
                legendDarkLabel = parcel.readString(),
                legendLightLabel = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<LegendData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val iconResInt = this.iconResInt
        // Field order here must match createFromParcel exactly, or every later field is read from
        // the wrong position in the parcel.
        if (iconResInt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(iconResInt)
        }
        parcel.writeString(legendDarkLabel)
        parcel.writeString(legendLightLabel)
    }
}
