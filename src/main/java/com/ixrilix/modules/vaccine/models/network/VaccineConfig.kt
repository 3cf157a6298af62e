/*
 * Holds one vaccine entry's configuration, decoded from JSON by kotlinx.serialization and passed
 * between Android components as a Parcelable. The Parcel constructor reads values in exactly the
 * order writeToParcel writes them, so adding, removing or reordering a field means changing both
 * together. Nullable Ints travel as a presence flag plus value, while nullable Strings rely on
 * Parcel's own null handling.
 */
package com.ixrilix.modules.vaccine.models.network

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class VaccineConfig(

    val vaccineId: Int? = null,
    val vaccineName: String? = null,
    val claimsFromPeriod: String? = null,
    val claimsToPeriod: String? = null,
    val ndcCodes: String? = null,
    val defaultNdc: String? = null,
    val enteredBy: String? = null,
    val entityId: Int,
    val entityLevel: Int? = null,
    val isDeleted: Int,
    val vaccineDetailId: Int,
    var isRecommended: Int,
    var isPastRecommended: Int,
    @SerialName("recommandedDate")
    var recommendedOnDate: String? = null,
    var isTaken: Int,
    @SerialName("isDismissable")
    var isDismissible: Int? = null,
    var isClaimVerified: Int,
    var isVaccineVisible: Int,
    val description: String? = null
) : Parcelable {
    /**
     * For each nullable Int the flag is read first: 0 yields null without reading a value,
     * otherwise the next int is the value, so a written 1 then 7 gives vaccineId 7, while a lone 0
     * gives null and the next read begins at vaccineName.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    /**
     * The write order here defines the parcel layout that the Parcel constructor must mirror.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag (0 or 1) followed by the value
        val vaccineId = vaccineId
        if (vaccineId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vaccineId)
        }
        parcel.writeString(vaccineName)
        parcel.writeString(claimsFromPeriod)
        parcel.writeString(claimsToPeriod)
        parcel.writeString(ndcCodes)
        parcel.writeString(defaultNdc)
        parcel.writeString(enteredBy)
        parcel.writeInt(entityId)
        val entityLevel = entityLevel
        if (entityLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(entityLevel)
        }
        parcel.writeInt(isDeleted)
        parcel.writeInt(vaccineDetailId)
        parcel.writeInt(isRecommended)
        parcel.writeInt(isPastRecommended)
        parcel.writeString(recommendedOnDate)
        parcel.writeInt(isTaken)
        val isDismissible = isDismissible
        if (isDismissible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isDismissible)
        }
        parcel.writeInt(isClaimVerified)
        parcel.writeInt(isVaccineVisible)
        parcel.writeString(description)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework looks up this companion by the name CREATOR when rebuilding instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<VaccineConfig> {
        override fun createFromParcel(parcel: Parcel): VaccineConfig {
            return VaccineConfig(parcel)
        }

        override fun newArray(size: Int): Array<VaccineConfig?> {
            return arrayOfNulls(size)
        }
    }
}
