/*
 * Holds one drug entry of a claim, decoded from JSON by kotlinx.serialization under the SerialName
 * keys, with every field optional and null by default. It also implements Parcelable by hand so
 * instances can be passed through Android Parcels: writeToParcel writes the fields in constructor
 * order and CREATOR reads them back in that same order, so the two must always change together.
 */
package com.ixrilix.modules.claimhistory.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@Serializable
data class ClaimDrugDetailsList(

    @SerialName("ndc")
    val ndc: String? = null,

    @SerialName("labelName")
    val labelName: String? = null,

    @SerialName("brandName")
    val brandName: String? = null,

    @SerialName("genericName")
    val genericName: String? = null,

    @SerialName("strength")
    val strength: String? = null,

    @SerialName("route")
    val route: String? = null,

    @SerialName("drugCategoryCode")
    val drugCategoryCode: String? = null,

    @SerialName("brandGenericIndicator")
    val brandGenericIndicator: String? = null,

    @SerialName("strengthDescription")
    val strengthDescription: String? = null,

    @SerialName("gcn")
    val gcn: Long? = null,

    @SerialName("drugImageRefUrls")
    val drugImageRefUrls: List<String>? = null

) : Parcelable {

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nine strings go out in a row, so a swapped line here would quietly read back into the
        // wrong field.
        dest.writeString(ndc)
        dest.writeString(labelName)
        dest.writeString(brandName)
        dest.writeString(genericName)
        dest.writeString(strength)
        dest.writeString(route)
        dest.writeString(drugCategoryCode)
        dest.writeString(brandGenericIndicator)
        dest.writeString(strengthDescription)
        // A leading 0/1 marks whether the nullable gcn follows
        if (gcn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The smart cast to Long works because gcn is a val.
            dest.writeLong(gcn)
        }
        // A null list is written as a marker that createStringArrayList turns back into null.
        dest.writeStringList(drugImageRefUrls)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClaimDrugDetailsList> {
            override fun createFromParcel(parcel: Parcel): ClaimDrugDetailsList {
                // Arguments are positional and follow the write order; a gcn of 42 is read back as
                // a 1, then 42.
                return ClaimDrugDetailsList(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<ClaimDrugDetailsList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
