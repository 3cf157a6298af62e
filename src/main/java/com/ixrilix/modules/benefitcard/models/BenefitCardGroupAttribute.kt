/*
 * Holds one named attribute value with optional start and end date strings, for
 * kotlinx.serialization and Android Parcel transport. The private constructor reads the four
 * strings back in the same order that writeToParcel writes them. The nested Creator, exposed as
 * CREATOR, calls that constructor.
 */
package com.ixrilix.modules.benefitcard.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BenefitCardGroupAttribute(
    val attributeName: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val attributeValue: String? = null
) : Parcelable {
    /**
     * Reads follow declaration order, so reordering here or in writeToParcel shifts every value
     * into the wrong field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attributeName)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(attributeValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BenefitCardGroupAttribute> = Creator()
    }

    class Creator : Parcelable.Creator<BenefitCardGroupAttribute> {
        override fun createFromParcel(parcel: Parcel): BenefitCardGroupAttribute {
            return BenefitCardGroupAttribute(parcel)
        }

        override fun newArray(size: Int): Array<BenefitCardGroupAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
