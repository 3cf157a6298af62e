/*
 * Carries the fields of an add-prescription request: medication, dosage, days supply, provider
 * contact details and a patient id. It can be serialized with kotlinx.serialization and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order and with the same presence flags, or values land in the
 * wrong properties.
 */
package com.ixrilix.modules.prescriptions.models.network

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keeps the class and its members from being removed or renamed by code shrinking.
 */
@Keep
@Serializable
data class AddPrescriptionRequest(

    var medication: String? = null,
    var dosage: String? = null,
    var daysSupply: Int? = 0,
    var providerFirstName: String? = null,
    var providerLastName: String? = null,
    var providerPhone: String? = null,
    var providerAddress: String? = null,
    var providerCity: String? = null,
    var providerState: String? = null,
    var providerZip: String? = null,
    var ePostPatientId: Int? = 0,

    ): Parcelable {

    // Nullable ints, and the zip, are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(medication)
        parcel.writeString(dosage)
        // Copying the mutable property into a local lets the null check smart-cast, so the value
        // tested is the value written.
        val daysSupply = this.daysSupply
        if (daysSupply == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(daysSupply)
        }
        parcel.writeString(providerFirstName)
        parcel.writeString(providerLastName)
        parcel.writeString(providerPhone)
        parcel.writeString(providerAddress)
        parcel.writeString(providerCity)
        parcel.writeString(providerState)
        val providerZip = this.providerZip
        if (providerZip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(providerZip)
        }
        val ePostPatientId = this.ePostPatientId
        if (ePostPatientId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ePostPatientId)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddPrescriptionRequest> = object : Parcelable.Creator<AddPrescriptionRequest> {
            override fun createFromParcel(parcel: Parcel): AddPrescriptionRequest {
                // Each flag is read just before its value: for daysSupply 30 the parcel holds 1
                // then 30, giving 30, while a 0 flag gives null and skips the value read.
                return AddPrescriptionRequest(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            // The returned array holds only nulls, one slot for each of size.
            override fun newArray(size: Int): Array<AddPrescriptionRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

}
