/*
 * Holds one drug record from the drug search service as an immutable value that kotlinx
 * serialization can decode and that Android can carry through a Parcel. Every property defaults to
 * null, so a payload that leaves out any field still decodes. writeToParcel and
 * CREATOR.createFromParcel form a matched pair: the reader takes values back purely by position,
 * so both must keep the same field order and the same handling of the nullable NDC code.
 */
package com.ixrilix.modules.drugsearch.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Model class representing the NDC Drug payload received from the web service for DrugSearch.
 */
@Keep
@Serializable
data class NdcDrugDetail(
    val ndcCode: Long? = null,
    val gcn: String? = null,
    val brandName: String? = null,
    val strengthDescription: String? = null,
    val genericName: String? = null,
    val dosageForm: String? = null,
    val longDosageForm: String? = null,
    val packageSize: String? = null,
    val route: String? = null,
    val obsoleteDate: String? = null,
    val skeyHicl: String? = null,
    val skeyHiclDescription: String? = null,
    val stc: String? = null,
    val stcDescription: String? = null,
    val labelName: String? = null,
    val gtc: String? = null,
    val gtcDescription: String? = null,
    val ahfs8Code: String? = null,
    val drugCategoryCode: String? = null,
    val drugCategoryDescription: String? = null,
    val otcIndicator: String? = null,
    val maintenanceIndicator: String? = null,
    val brandGenericIndicator: String? = null,
    val etc: String? = null,
    val etcDescription: String? = null,
    val deaScheduleCode: String? = null
) : Parcelable {

    /**
     * Returns 0 because no property holds a file descriptor; all of them are strings or a Long.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the properties in declaration order. Any added, removed or reordered property needs
     * the same change in createFromParcel, or every later field is read into the wrong slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 marks whether the nullable NDC code follows
        if (ndcCode == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The Long is written only when the flag is 1. For example, ndcCode = 12345 writes 1
            // then 12345, while null writes just 0.
            dest.writeLong(ndcCode)
        }
        // writeString accepts null and readString returns it as null, so the string fields need no
        // flag of their own.
        dest.writeString(gcn)
        dest.writeString(brandName)
        dest.writeString(strengthDescription)
        dest.writeString(genericName)
        dest.writeString(dosageForm)
        dest.writeString(longDosageForm)
        dest.writeString(packageSize)
        dest.writeString(route)
        dest.writeString(obsoleteDate)
        dest.writeString(skeyHicl)
        dest.writeString(skeyHiclDescription)
        dest.writeString(stc)
        dest.writeString(stcDescription)
        dest.writeString(labelName)
        dest.writeString(gtc)
        dest.writeString(gtcDescription)
        dest.writeString(ahfs8Code)
        dest.writeString(drugCategoryCode)
        dest.writeString(drugCategoryDescription)
        dest.writeString(otcIndicator)
        dest.writeString(maintenanceIndicator)
        dest.writeString(brandGenericIndicator)
        dest.writeString(etc)
        dest.writeString(etcDescription)
        // The last value written must be the last value read in createFromParcel.
        dest.writeString(deaScheduleCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NdcDrugDetail> = object : Parcelable.Creator<NdcDrugDetail> {
            override fun createFromParcel(source: Parcel): NdcDrugDetail {
                // The arguments follow the constructor's parameter order, which is also the write
                // order. The first expression consumes the flag and calls readLong only when the
                // flag is nonzero.
                return NdcDrugDetail(
                    if (source.readInt() == 0) null else source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<NdcDrugDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
