/*
 * Holds the details of a prescription transfer request. kotlinx.serialization turns it into JSON,
 * with prescriberInfo under the key "prescriber", and it moves between Android components as a
 * Parcelable. writeToParcel writes the fields in constructor order, and CREATOR reads them back in
 * that same order, so adding or reordering a field means changing both sides together.
 */
package com.ixrilix.modules.prescriptions.models.network

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TransferPrescriptionRequest(
    var medication:String? = null,
    var dosage:String? = null,
    var daysSupply: Int? = 0,
    var onceTransferred: String? = null,
    var pharmacyName: String? = null,
    var pharmacyAddress: String? = null,
    var pharmacyCity: String? = null,
    var pharmacyState: String? = null,
    var pharmacyZip: String? = null,
    var pharmacyPhone: String? = null,
    @SerialName("prescriber")
    var prescriberInfo: PrescriberInfo? = null
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(medication)
        writeString(dosage)
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        if (daysSupply == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(daysSupply!!)
        }
        writeString(onceTransferred)
        writeString(pharmacyName)
        writeString(pharmacyAddress)
        writeString(pharmacyCity)
        writeString(pharmacyState)
        writeString(pharmacyZip)
        writeString(pharmacyPhone)
        // PrescriberInfo writes its own fields inline after the flag, so the reader must call
        // PrescriberInfo.CREATOR directly at that point.
        if (prescriberInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            prescriberInfo!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferPrescriptionRequest> =
            object : Parcelable.Creator<TransferPrescriptionRequest> {
                // Each read mirrors the write order. For example, daysSupply = 30 is written as 1
                // then 30 and read back as 30, while null is written as 0 and read back as null,
                // not the constructor default of 0.
                override fun createFromParcel(source: Parcel): TransferPrescriptionRequest =
                    TransferPrescriptionRequest(
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt().takeIf { it != 0 }?.let { PrescriberInfo.CREATOR.createFromParcel(source) }
                    )

                // The Parcelable framework uses this to size typed arrays, with every slot
                // starting as null.
                override fun newArray(size: Int): Array<TransferPrescriptionRequest?> = arrayOfNulls(size)

            }
    }
}
