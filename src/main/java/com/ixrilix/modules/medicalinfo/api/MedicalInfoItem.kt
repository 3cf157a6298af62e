/*
 * Holds one medical record entry (allergy and disease fields plus a status and error message) that
 * kotlinx.serialization can encode and Android can pass between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so adding or reordering a field means changing both together. Nullable Int
 * and Boolean fields are written as a presence flag of 1 or 0, followed by the value only when it
 * is present.
 */
package com.ixrilix.modules.medicalinfo.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MedicalInfoItem (
    val messageStatus: Boolean? = null,
    val allergySeqNum: Int? = null,
    val diseaseSeqNum: Int? = null,
    val messageErrorText: String? = null,
    val diseaseCode: String? = null,
    val patientId: Int? = null,
    var allergyDesc: String? = null,
    var diseaseDesc: String? = null,
    val allergyRefNum: String? = null,
    val diseaseRefNum: String? = null,
    val statusCode : String? = null,
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(messageStatus == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // For example, a non-null false is written as the pair 1, 0; when reading, flag 1 is
            // followed by 0, which maps back to false, and any nonzero value maps to true.
            parcel.writeInt(messageStatus.let { if(messageStatus) 1 else 0 })
        }

        if(allergySeqNum == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(allergySeqNum!!)
        }


        if(diseaseSeqNum == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(diseaseSeqNum!!)
        }

        // Strings get no separate presence flag because Parcel.writeString records null itself and
        // readString returns it as null.
        parcel.writeString(messageErrorText)
        parcel.writeString(diseaseCode)
        if(patientId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(patientId!!)
        }
        parcel.writeString(allergyDesc)
        parcel.writeString(diseaseDesc)
        parcel.writeString(allergyRefNum)
        parcel.writeString(diseaseRefNum)
        parcel.writeString(statusCode)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicalInfoItem> = Creator()
    }

    class Creator : Parcelable.Creator<MedicalInfoItem> {
        override fun createFromParcel(parcel: Parcel): MedicalInfoItem {
            // Nullable values are written as a presence flag followed by the value
            return MedicalInfoItem(
                {if(parcel.readInt() == 0) null else parcel.readInt() != 0}(),
                {if(parcel.readInt() == 0) null else parcel.readInt()}(),
                {if(parcel.readInt() == 0) null else parcel.readInt()}(),
                parcel.readString(),
                parcel.readString(),
                {if(parcel.readInt() == 0) null else parcel.readInt()}(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MedicalInfoItem?> {
            return arrayOfNulls(size)
        }
    }
}
