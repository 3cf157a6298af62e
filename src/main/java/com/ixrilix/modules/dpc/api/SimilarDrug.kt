/*
 * Holds one drug entry that kotlinx.serialization decodes from JSON, with each property read from
 * the key named in its SerialName, and lets Android pass it between components as a Parcelable.
 * writeToParcel and Creator.createFromParcel work as a pair. The eleven strings go in declaration
 * order, then each nullable Double is written as an int flag, followed by the value only when
 * present, so the two sides must always change together.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming the class.
 */
@Keep
@Serializable
data class SimilarDrug(
    @SerialName("brandName")
    var brandName: String? = null,

    @SerialName("brandGenericIndicator")
    var brandGenericIndicator: String? = null,

    @SerialName("skeyHicl")
    var skeyHicl: String? = null,

    @SerialName("etcId")
    var etcId: String? = null,

    @SerialName("gcn")
    var gcn: String? = null,

    @SerialName("etcName")
    var etcName: String? = null,

    @SerialName("dosageForm")
    var dosageForm: String? = null,

    @SerialName("strengthDesc")
    var strengthDesc: String? = null,

    @SerialName("genericName")
    var genericName: String? = null,

    @SerialName("strength")
    var strength: String? = null,

    @SerialName("form")
    var form: String? = null,

    @SerialName("yourPrice")
    var yourPrice: Double? = null,

    @SerialName("savings")
    var savings: Double? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brandName)
        parcel.writeString(brandGenericIndicator)
        parcel.writeString(skeyHicl)
        parcel.writeString(etcId)
        parcel.writeString(gcn)
        parcel.writeString(etcName)
        parcel.writeString(dosageForm)
        parcel.writeString(strengthDesc)
        parcel.writeString(genericName)
        parcel.writeString(strength)
        parcel.writeString(form)
        // For example, yourPrice = 12.5 writes 1 then 12.5, while null writes only 0, so the
        // reader reads no double and its next int is the flag for savings.
        if (yourPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A mutable property cannot be smart-cast after the null check, so the non-null
            // assertion is needed here.
            parcel.writeDouble(yourPrice!!)
        }
        if (savings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(savings!!)
        }
    }

    /**
     * Returns 0 because the parcel holds only strings, ints and doubles.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SimilarDrug> = Creator()
    }

    class Creator : Parcelable.Creator<SimilarDrug> {
        override fun createFromParcel(parcel: Parcel): SimilarDrug {
            return SimilarDrug(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // A leading 0 marks a null price, anything else is followed by the value
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() }
            )
        }

        /**
         * Returns an array of the requested size with every slot null, ready to be filled.
         */
        override fun newArray(size: Int): Array<SimilarDrug?> {
            return arrayOfNulls(size)
        }
    }
}
