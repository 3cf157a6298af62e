/*
 * Models a prescription list response for kotlinx.serialization JSON and for passing through
 * Android Parcels. PrescriptionListDto wraps a nullable list of Prescription records, and each
 * record can hold a PhysicianDetails and a ManageAutoRefill. Every property has a default, so keys
 * missing from the JSON decode to null, false or zero. @Keep stops the shrinker from removing or
 * renaming these classes, which serialization and parceling need. All fields are public and most
 * are var, so any holder of an instance can change it in place.
 */
package com.ixrilix.modules.prescriptions.models.network

import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.autorefill.models.ManageAutoRefill
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response wrapper that adds the list to whatever ResponseStatusKtor declares. A missing or null
 * "data" key leaves data as null rather than an empty list, so callers must handle both null and
 * empty.
 */
@Keep
@Serializable
@Parcelize
data class PrescriptionListDto(
    var data: List<Prescription>? = null,
) : ResponseStatusKtor(), Parcelable {

    @Keep
    @Serializable
    @Parcelize
    @OptIn(ExperimentalSerializationApi::class)
    data class Prescription(
        var groupNumber: Int? = null,
        var compareDate: String? = null,
        var type: String? = null,
        var prescriptionNum: String? = null,
        var dispensedNdc: String? = null,
        var writtenNdc: String? = null,
        var medImageURL: String? = null,
        var medType: String? = null,
        var source: String? = null,
        var dispensedMedName: String? = null,
        var controlledSubstance: Int? = null,
        var quantity: Double? = null,
        var longDosageForm: String? = null,
        var dosageForm: String? = null,
        var refillsRemaining: Int? = null,
        var lastFillDate: String? = null,
        var copay: String? = null,
        var daysSupply: Int? = null,
        var status: String? = null,
        var lastOrderDate: String? = null,
        var pharmacyPhone: String? = null,
        var previousPharmacy: String? = null,
        var recommendedRefillDate: String? = null,
        var planStartDate: String? = null,
        var dispensedDaw: String? = null,
        var writtenDaw: String? = null,
        var nextAutoFillDate: String? = null,
        var messageErrorText: String? = null,
        @EncodeDefault
        var isMessageStatus: Boolean = false,
        var patientPay: Double? = null,
        var drugImageRefUrls: List<String>? = null,
        @EncodeDefault
        var isTransfer: Boolean = false,
        @EncodeDefault
        var isInCart: Boolean = false,
        var npi: Long? = null,
        var prescribingNpi: String? = null,
        var gpi: String? = null,
        var gcn: Long? = null,
        var drugName: String? = null,
        @SerialName("brandGenaricIndecator")
        var brandGenericIndicator: String? = null,
        var strength: String? = null,
        @EncodeDefault
        @SerialName("is_added_by_information")
        var isAddedByInformation: Boolean = false,
        @EncodeDefault
        var isDrugExpired: Boolean = false,
        var physicianDetails: PhysicianDetails? = null,
        var refillNumber: Int? = null,
        var fillsAuthorized: Int? = null,
        var rxId: String? = null,
        @EncodeDefault
        var localAutoRefillStatus: Boolean = false,
        @EncodeDefault
        var serverAutoRefillStatus: Boolean = false,
        @EncodeDefault
        var isAutoRefillStatusChanged: Boolean = false,
        @EncodeDefault
        val autoFillEligible: Boolean = false,
        @EncodeDefault
        val planAutoFill: Boolean = false,
        @EncodeDefault
        val autoFillStatus: String? = null,
        @SerialName("manageAutoFill")
        var manageAutoRefill: ManageAutoRefill? = null,
        val rxExpirationDate: String? = null,
        val prescriptionStatusText: String? = null,
        val physicianName: String? = null,
        var planShare: Float? = null,
        @kotlinx.serialization.Transient
        var activeRxState: Boolean? = null,
        @kotlinx.serialization.Transient
        var unFormattedDispensedMedName: String? = null,
        @kotlinx.serialization.Transient
        var isMockPrescription: Boolean = false,
        @kotlinx.serialization.Transient
        var isAutoRefillConsentUpdatedInLocal: Boolean? = false,
    ) : Parcelable {

        // npi defaults to 0, not null, and @EncodeDefault writes that 0 to JSON. The JSON key
        // "middleInitial" fills middleName. As a plain class rather than a data class, equality
        // and hashing are by reference.
        @Keep
        @Serializable
        @Parcelize
        @OptIn(ExperimentalSerializationApi::class)
        class PhysicianDetails(
            var firstName: String? = null,
            @SerialName("middleInitial")
            var middleName: String? = null,
            var lastName: String? = null,
            @EncodeDefault
            var npi: Int? = 0,
            var practiceType: String? = null,
        ) : Parcelable
    }
}
