/*
 * Holds one prior authorization summary record that kotlinx.serialization can read from JSON and
 * that can be passed between Android components as a Parcelable. The parcel format is written by
 * hand. writeToParcel and the private Parcel constructor must handle the fields in exactly the
 * same order, because a parcel carries no field names. Each nullable nested object, and the
 * nullable Boolean, is preceded by an int flag: 0 means null and 1 means a value follows.
 * getStatus turns the private raw status, combined with paSubState, into the status shown to the
 * user.
 */
package com.ixrilix.modules.priorauth.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.modules.claimhistory.models.ClaimInformation
import com.ixrilix.modules.dpc.api.PrescriptionsResponse
import com.ixrilix.modules.drugsearch.api.NdcDrugDetail
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.parcelize.parcelableCreator

@Keep
@Serializable
data class PriorAuthSummaryInfoModel(
    var paIdentifier: PriorAuthIdentifierModel? = null,
    var memberIdentifier: MemberIdentifier? = null,
    var drugIdentifier: PriorAuthDrugIdentifierModel? = null,
    var urgencyFlag: String? = null,
    var paState: String? = null,
    var paSubState: String? = null,
    var paStateSubStateDate: String? = null,
    var paRequestType: String? = null,
    var enteredOn: String? = null,
    var originalReceiptDate: String? = null,
    var clientReference: String? = null,
    var diagnosis: String? = null,
    var physicianDEANumber: String? = null,
    val searchPAOverrideInfo: SearchPAOverrideInfo? = null,
    var determinationType: String? = null,
    var labelName: String? = null,
    var paCMSPartDType: String? = null,
    var restrictedData: Boolean? = null,

    var prescriptionDetails: PrescriptionsResponse? = null,
    var claimInformation: ClaimInformation? = null,
    var drugDetails: NdcDrugDetail? = null,
    var physicianDetail: String? = null,

    var message: String? = null,

    @SerialName("status")
    private var status: String? = null,
    var expireInDays: String? = null,

    // For Sorting
    @Transient
    var sortingDates: String? = null,
) : Parcelable {
    // Maps some raw status / sub-state combinations to the status shown to the user
    fun getStatus(): String? = when {
        // The nullable String equals extension returns false for a null receiver, so a null status
        // falls through to the else branch. Example: status "EXPIRED" with paSubState "denied"
        // gives "Denied".
        status.equals("Expired", ignoreCase = true) && paSubState.equals("Denied", ignoreCase = true) -> {
            "Denied"
        }
        // Example: status "upheld" with paSubState "appeal_upheld" gives "Upheld", with the case
        // normalised.
        status.equals("Upheld", ignoreCase = true) && paSubState.equals("APPEAL_UPHELD", ignoreCase = true) -> {
            "Upheld"
        }
        // "Expired" is also checked in the first branch, but that branch needs a paSubState of
        // "Denied", so only the "APPEAL_CLOSED" sub-state reaches this one.
        status.equals("Expired", ignoreCase = true) && paSubState.equals("APPEAL_CLOSED", ignoreCase = true) -> {
            "Closed"
        }
        else -> {
            // Any other combination returns the raw value unchanged, including null.
            status
        }
    }

    @Keep
    @Serializable
    @Parcelize
    data class MemberIdentifier(
        var clientAccountCode: String? = null,
        var memberNumber: String? = null,
        var personCode: Int? = null,
        var effectiveDate: String? = null,
    ) : Parcelable

    @Keep
    @Serializable
    @Parcelize
    data class SearchPAOverrideInfo(
        var startDate: String? = null,
        var endDate: String? = null,
        var rxCount: Int? = null,
        var rxCountUsed: Int? = null,
    ) : Parcelable

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriorAuthSummaryInfoModel> =
            object : Parcelable.Creator<PriorAuthSummaryInfoModel> {
                override fun createFromParcel(source: Parcel) = PriorAuthSummaryInfoModel(source)
                override fun newArray(size: Int): Array<PriorAuthSummaryInfoModel?> = arrayOfNulls(size)
            }
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. If one read is out of place, every
     * later field reads the wrong bytes.
     */
    private constructor(source: Parcel) : this(
        paIdentifier = source.readInt().let {
            // A flag of 0 means writeToParcel wrote nothing more for this field, so the next read
            // belongs to the next property.
            if (it == 0) {
                null
            } else {
                PriorAuthIdentifierModel.CREATOR.createFromParcel(source)
            }
        },
        memberIdentifier = source.readInt().let {
            if (it == 0) {
                null
            } else {
                parcelableCreator<MemberIdentifier>().createFromParcel(source)
            }
        },
        drugIdentifier = source.readInt().let {
            if (it == 0) {
                null
            } else {
                PriorAuthDrugIdentifierModel.CREATOR.createFromParcel(source)
            }
        },
        urgencyFlag = source.readString(),
        paState = source.readString(),
        paSubState = source.readString(),
        paStateSubStateDate = source.readString(),
        paRequestType = source.readString(),
        enteredOn = source.readString(),
        originalReceiptDate = source.readString(),
        clientReference = source.readString(),
        diagnosis = source.readString(),
        physicianDEANumber = source.readString(),
        searchPAOverrideInfo = source.readInt().let {
            if (it == 0) {
                null
            } else {
                parcelableCreator<SearchPAOverrideInfo>().createFromParcel(source)
            }
        },
        determinationType = source.readString(),
        labelName = source.readString(),
        paCMSPartDType = source.readString(),
        restrictedData = source.readInt().let {
            // restrictedData takes two ints. null is written as 0; true as 1 then 1; false as 1
            // then 0.
            if (it == 0) {
                null
            } else {
                // Any non-zero int is read as true.
                source.readInt() != 0
            }
        },
        prescriptionDetails = source.readInt().let {
            if (it == 0) {
                null
            } else {
                PrescriptionsResponse.CREATOR.createFromParcel(source)
            }
        },
        claimInformation = source.readInt().let {
            if (it == 0) {
                null
            } else {
                parcelableCreator<ClaimInformation>().createFromParcel(source)
            }
        },
        drugDetails = source.readInt().let {
            if (it == 0) {
                null
            } else {
                NdcDrugDetail.CREATOR.createFromParcel(source)
            }
        },
        physicianDetail = source.readString(),
        message = source.readString(),
        status = source.readString(),
        expireInDays = source.readString(),
        sortingDates = source.readString(),
    )

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0
    /**
     * The order of writes here defines the parcel layout that the private constructor reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (paIdentifier == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The safe call is needed because paIdentifier is a mutable var, which Kotlin
                // cannot smart-cast after the null check. The flag 1 has already been written at
                // this point.
                paIdentifier?.writeToParcel(this, flags)
            }
            if (memberIdentifier == null) {
                writeInt(0)
            } else {
                writeInt(1)
                memberIdentifier?.writeToParcel(this, flags)
            }
            if (drugIdentifier == null) {
                writeInt(0)
            } else {
                writeInt(1)
                drugIdentifier?.writeToParcel(this, flags)
            }
            writeString(urgencyFlag)
            writeString(paState)
            writeString(paSubState)
            writeString(paStateSubStateDate)
            writeString(paRequestType)
            writeString(enteredOn)
            writeString(originalReceiptDate)
            writeString(clientReference)
            writeString(diagnosis)
            writeString(physicianDEANumber)
            if (searchPAOverrideInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                searchPAOverrideInfo?.writeToParcel(this, flags)
            }
            writeString(determinationType)
            writeString(labelName)
            writeString(paCMSPartDType)
            if (restrictedData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The non-null assertion is used for the same reason as the safe calls:
                // restrictedData is a var and is not smart-cast by the null check.
                writeInt(if (restrictedData!!) 1 else 0)
            }
            if (prescriptionDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                prescriptionDetails?.writeToParcel(this, flags)
            }
            if (claimInformation == null) {
                writeInt(0)
            } else {
                writeInt(1)
                claimInformation?.writeToParcel(this, flags)
            }
            if (drugDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                drugDetails?.writeToParcel(this, flags)
            }
            writeString(physicianDetail)
            writeString(message)
            // The raw status is written here, not the mapped value from getStatus, so the mapping
            // is applied again after unparcelling.
            writeString(status)
            writeString(expireInDays)
            // sortingDates is the last value written and must stay the last value read in the
            // constructor.
            writeString(sortingDates)
        }
    }
}
