/*
 * Holds one prescription claim record with every field optional, so it can be decoded with
 * kotlinx.serialization and passed between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and the nested Creator reads them back in that same order to
 * rebuild the object. Nullable numbers and the reject-code list carry a presence flag, while
 * strings rely on Parcel's own null handling. Reject-code entries are written and read by
 * ClaimRejectCodeInfo itself, so the parcel layouts of the two classes must stay in step.
 */
package com.ixrilix.modules.claimhistory.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Keep
@Serializable
data class ClaimTransaction(
    val authorizationNumber: Long? = null,
    val rxRefNumber: Long? = null,
    val sourceCode: String? = null,
    val statusCode: String? = null,
    val prescriptionDate: String? = null,
    val dateOfService: String? = null,
    val adjudicatedDateTime: String? = null,
    val quantityDispensed: Double? = null,
    val daysSupply: Int? = null,
    val paymentType: Int? = null,
    val referenceAuthorizationNumber: String? = null,
    val refillNumber: Int? = null,
    val fillsAuthorized: Int? = null,
    val otherCovCode: String? = null,
    val formularyIndicator: String? = null,
    val compoundCode: String? = null,
    val dawCode: Int? = null,
    val priorApprovalNumber: String? = null,
    val patientResidenceCode: Int? = null,
    val rejectCodeInfo: List<ClaimRejectCodeInfo>? = null,
    val nextFillDate: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimTransaction> = Creator()
    }

    class Creator : Parcelable.Creator<ClaimTransaction> {
        override fun createFromParcel(source: Parcel): ClaimTransaction {
            // Reads must follow the order of writeToParcel field for field; inserting or moving
            // one shifts every later read and corrupts the rest of the object.
            val authorizationNumber = if (source.readInt() == 0) { null } else { source.readLong() }
            val rxRefNumber = if (source.readInt() == 0) { null } else { source.readLong() }
            // Strings need no flag because Parcel.writeString and readString carry null
            // themselves.
            val sourceCode = source.readString()
            val statusCode = source.readString()
            val prescriptionDate = source.readString()
            val dateOfService = source.readString()
            val adjudicatedDateTime = source.readString()
            val quantityDispensed = if (source.readInt() == 0) { null } else { source.readDouble() }
            val daysSupply = if (source.readInt() == 0) { null } else { source.readInt() }
            val paymentType = if (source.readInt() == 0) { null } else { source.readInt() }
            val referenceAuthorizationNumber = source.readString()
            val refillNumber = if (source.readInt() == 0) { null } else { source.readInt() }
            val fillsAuthorized = if (source.readInt() == 0) { null } else { source.readInt() }
            val otherCovCode = source.readString()
            val formularyIndicator = source.readString()
            val compoundCode = source.readString()
            val dawCode = if (source.readInt() == 0) { null } else { source.readInt() }
            val priorApprovalNumber = source.readString()
            val patientResidenceCode = if (source.readInt() == 0) { null } else { source.readInt() }
            // A 0 flag gives a null list, which is not the same as an empty one: an empty list
            // arrives as flag 1 followed by size 0.
            val rejectCodeInfo = if (source.readInt() == 0) {
                null
            } else {
                // Size followed by the items, each without its own presence flag
                val size = source.readInt()
                val list = ArrayList<ClaimRejectCodeInfo>(size)
                var i = 0
                while (i != size) {
                    // Each entry is rebuilt by the creator of ClaimRejectCodeInfo, which must
                    // consume exactly the bytes that its writeToParcel produced in the write loop
                    // below.
                    list.add(parcelableCreator<ClaimRejectCodeInfo>().createFromParcel(source))
                    i++
                }
                list
            }
            val nextFillDate = source.readString()

            return ClaimTransaction(
                authorizationNumber, rxRefNumber, sourceCode, statusCode, prescriptionDate, dateOfService, adjudicatedDateTime, quantityDispensed, daysSupply,
                paymentType, referenceAuthorizationNumber, refillNumber, fillsAuthorized, otherCovCode, formularyIndicator, compoundCode, dawCode, priorApprovalNumber, patientResidenceCode,
                rejectCodeInfo, nextFillDate
            )
        }

        /**
         * Used by the framework when it unpacks arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<ClaimTransaction?> = arrayOfNulls(size)
    }

    // Nullable values are written as a 0/1 presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, a null authorizationNumber writes only the int 0, while 12345 writes 1 and
        // then the long 12345, which createFromParcel reads back the same way.
        if (authorizationNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(authorizationNumber)
        }

        if (rxRefNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(rxRefNumber)
        }

        dest.writeString(sourceCode)
        dest.writeString(statusCode)
        dest.writeString(prescriptionDate)
        dest.writeString(dateOfService)
        dest.writeString(adjudicatedDateTime)

        if (quantityDispensed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(quantityDispensed)
        }

        if (daysSupply == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(daysSupply)
        }

        if (paymentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(paymentType)
        }

        dest.writeString(referenceAuthorizationNumber)

        if (refillNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(refillNumber)
        }

        if (fillsAuthorized == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fillsAuthorized)
        }

        dest.writeString(otherCovCode)
        dest.writeString(formularyIndicator)
        dest.writeString(compoundCode)

        if (dawCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dawCode)
        }

        dest.writeString(priorApprovalNumber)

        if (patientResidenceCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(patientResidenceCode)
        }

        // A list of three entries writes 1, then 3, then the three entry bodies back to back.
        if (rejectCodeInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rejectCodeInfo.size)
            for (item in rejectCodeInfo) {
                item.writeToParcel(dest, flags)
            }
        }

        // Written last, so it is read last, after the reject-code entries.
        dest.writeString(nextFillDate)
    }


    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

}
