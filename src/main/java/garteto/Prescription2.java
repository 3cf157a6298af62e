/*
 * Carries one prescription's display data as a Parcelable value, so it can be passed between
 * Android components and compared or hashed in lists. Every final field is set once by the
 * 53-argument constructor; isInCart, drugPrices and deliveryDateAvailable are the only mutable
 * fields. copy builds a new instance from an existing one and replaces a chosen few fields under
 * the control of two bit masks. equals, hashCode and toString walk the constructor fields in
 * declaration order. writeToParcel writes them in that same order and writes a single 0 in place
 * of any null boxed or nested value.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class Prescription2 implements Parcelable {
    /**
     * Android's unparcelling looks up this public static field by name, so it must stay named
     * CREATOR. Whatever reads the parcel must take values in exactly the order writeToParcel
     * writes them.
     */
    public static final Parcelable.Creator<Prescription2> CREATOR = new PrescriptionUiModelCreator(0);
    public final Integer groupNumber;
    public final String type;
    public final String prescriptionNum;
    public final String dispensedNdc;
    public final String medImageUrl;
    public final String medType;
    public final String dispensedMedName;
    public final Integer controlledSubstance;
    public final Double quantity;
    public final String longDosageForm;
    public final String dosageForm;
    public final Integer refillsRemaining;
    public final String lastFillDate;
    public final String copay;
    public final Integer daysSupply;
    public final String status;
    public final String pharmacyPhone;
    public final String previousPharmacy;
    public final String recommendedRefillDate;
    public final String planStartDate;
    public final String nextAutoFillDate;
    public final boolean isMessageStatus;
    public final String messageErrorText;
    public final Double patientPay;
    public final List<String> drugImageRefUrls;
    public final Boolean isTransfer;
    public final Long npi;
    public final String prescribingNpi;
    public final Long gcn;
    public final String drugName;
    public final String brandGenericIndicator;
    public final String strength;
    public final boolean isChecked;
    public final Boolean isAddedByInformation;
    public final Boolean isDrugExpired;
    public final Integer refillNumber;
    public final Integer fillsAuthorized;
    public final String rxId;
    /** The rx id, as the detail's active/inactive update sends it to cancel auto refill (RequestBuilderCallback 3). */
    public final String prescriptionId;
    public final Boolean isAutoRefillStatusChanged;
    public final Boolean autoFillEligible;
    public final Boolean planAutoFill;
    public final String autoFillStatus;
    public final String rxExpirationDate;
    public final String physicianName;
    public final Float planShare;
    public final ManageAutoRefill2 manageAutoRefill;
    public final PharmacyInfo3 physicianDetails;
    public final boolean isMockPrescription;
    public final String unFormattedDispensedMedName;
    public final boolean activeRxState;
    public final boolean isAutoRefillConsentUpdatedInLocal;
    /**
     * isInCart is the only constructor field that is not final, and equals and hashCode both
     * include it. Setting it therefore changes the model's hash, so take an instance out of a
     * hash-based set or map key before changing it.
     */
    public boolean isInCart;
    public final boolean isMidHub;
    /**
     * The card's price list and delivery date flag (AutoRefillViewModel2.buildPrescriptionModel).
     * The prescription list's JSON carries neither, so they stay empty unless a caller sets them;
     * copy, equals, parcels and the creator leave them out.
     */
    public List drugPrices;
    public boolean deliveryDateAvailable;

    /**
     * Each argument is stored as given, with no null checks and no defensive copies. The
     * drugImageRefUrls list, manageAutoRefill and physicianDetails are kept by reference and
     * shared with the caller. The parameter order is also the bit order used by copy's masks, so
     * inserting a parameter shifts every later mask bit.
     */
    public Prescription2(Integer groupNumber,
                         String type,
                         String prescriptionNum, String dispensedNdc, String medImageUrl,
                         String medType, String dispensedMedName, Integer controlledSubstance,
                         Double quantity, String longDosageForm, String dosageForm,
                         Integer refillsRemaining, String lastFillDate, String copay, Integer daysSupply,
                         String status, String pharmacyPhone, String previousPharmacy,
                         String recommendedRefillDate, String planStartDate, String nextAutoFillDate,
                         boolean isMessageStatus, String messageErrorText, Double patientPay,
                         List<String> drugImageRefUrls, Boolean isTransfer, Long npi,
                         String prescribingNpi, Long gcn, String drugName,
                         String brandGenericIndicator, String strength, boolean isChecked,
                         Boolean isAddedByInformation, Boolean isDrugExpired, Integer refillNumber,
                         Integer fillsAuthorized, String rxId, Boolean isAutoRefillStatusChanged,
                         Boolean autoFillEligible, Boolean planAutoFill, String autoFillStatus,
                         String rxExpirationDate, String physicianName, Float planShare,
                         ManageAutoRefill2 manageAutoRefill, PharmacyInfo3 physicianDetails,
                         boolean isMockPrescription, String unFormattedDispensedMedName,
                         boolean activeRxState, boolean isAutoRefillConsentUpdatedInLocal,
                         boolean isInCart, boolean isMidHub) {
        this.groupNumber = groupNumber;
        this.type = type;
        this.prescriptionNum = prescriptionNum;
        this.dispensedNdc = dispensedNdc;
        this.medImageUrl = medImageUrl;
        this.medType = medType;
        this.dispensedMedName = dispensedMedName;
        this.controlledSubstance = controlledSubstance;
        this.quantity = quantity;
        this.longDosageForm = longDosageForm;
        this.dosageForm = dosageForm;
        this.refillsRemaining = refillsRemaining;
        this.lastFillDate = lastFillDate;
        this.copay = copay;
        this.daysSupply = daysSupply;
        this.status = status;
        this.pharmacyPhone = pharmacyPhone;
        this.previousPharmacy = previousPharmacy;
        this.recommendedRefillDate = recommendedRefillDate;
        this.planStartDate = planStartDate;
        this.nextAutoFillDate = nextAutoFillDate;
        this.isMessageStatus = isMessageStatus;
        this.messageErrorText = messageErrorText;
        this.patientPay = patientPay;
        this.drugImageRefUrls = drugImageRefUrls;
        this.isTransfer = isTransfer;
        this.npi = npi;
        this.prescribingNpi = prescribingNpi;
        this.gcn = gcn;
        this.drugName = drugName;
        this.brandGenericIndicator = brandGenericIndicator;
        this.strength = strength;
        this.isChecked = isChecked;
        this.isAddedByInformation = isAddedByInformation;
        this.isDrugExpired = isDrugExpired;
        this.refillNumber = refillNumber;
        this.fillsAuthorized = fillsAuthorized;
        this.rxId = rxId;
        // prescriptionId has no parameter of its own and takes the rxId argument. The two fields
        // therefore always hold the same reference, also through copy, which passes rxId on.
        this.prescriptionId = rxId;
        this.isAutoRefillStatusChanged = isAutoRefillStatusChanged;
        this.autoFillEligible = autoFillEligible;
        this.planAutoFill = planAutoFill;
        this.autoFillStatus = autoFillStatus;
        this.rxExpirationDate = rxExpirationDate;
        this.physicianName = physicianName;
        this.planShare = planShare;
        this.manageAutoRefill = manageAutoRefill;
        this.physicianDetails = physicianDetails;
        this.isMockPrescription = isMockPrescription;
        this.unFormattedDispensedMedName = unFormattedDispensedMedName;
        this.activeRxState = activeRxState;
        this.isAutoRefillConsentUpdatedInLocal = isAutoRefillConsentUpdatedInLocal;
        this.isInCart = isInCart;
        this.isMidHub = isMidHub;
    }

    /**
     * Copies the given model; a set bit in the masks keeps the existing value
     * instead of the passed argument.
     */
    public static Prescription2 copy(Prescription2 prescription, Integer groupNumber, String previousPharmacy,
                                     boolean isChecked, Boolean isAddedByInformation,
                                     Boolean isDrugExpired, ManageAutoRefill2 manageAutoRefill,
                                     boolean activeRxState, boolean isAutoRefillConsentUpdatedInLocal,
                                     boolean isInCart, int mask,
                                     int mask2) {
        // A mask bit's position is the index of the matching constructor parameter: mask covers
        // indices 0 to 31 and mask2 covers 32 upward. groupNumber is parameter 0, so it uses bit 0
        // (value 1). previousPharmacy is parameter 17, so it uses bit 17 (0x20000).
        if ((mask & 1) != 0) {
            groupNumber = prescription.groupNumber;
        }
        if ((mask & 0x20000) != 0) {
            previousPharmacy = prescription.previousPharmacy;
        }
        // In mask2 the index counts from 32. isChecked is parameter 32, so it uses value 1;
        // isAddedByInformation (33) uses 2 and isDrugExpired (34) uses 4. manageAutoRefill (45)
        // uses 0x2000, activeRxState (49) 0x20000, isAutoRefillConsentUpdatedInLocal (50) 0x40000
        // and isInCart (51) 0x80000. Example: mask 0, mask2 0x80000 and isChecked true give a copy
        // that keeps the source's isInCart but is checked. Bits for any other fields are never
        // tested and have no effect.
        if ((mask2 & 1) != 0) {
            isChecked = prescription.isChecked;
        }
        if ((mask2 & 2) != 0) {
            isAddedByInformation = prescription.isAddedByInformation;
        }
        if ((mask2 & 4) != 0) {
            isDrugExpired = prescription.isDrugExpired;
        }
        if ((mask2 & 0x2000) != 0) {
            manageAutoRefill = prescription.manageAutoRefill;
        }
        if ((mask2 & 0x20000) != 0) {
            activeRxState = prescription.activeRxState;
        }
        if ((mask2 & 0x40000) != 0) {
            isAutoRefillConsentUpdatedInLocal = prescription.isAutoRefillConsentUpdatedInLocal;
        }
        if ((mask2 & 0x80000) != 0) {
            isInCart = prescription.isInCart;
        }

        // Every remaining field comes straight from the source, so lists and nested objects are
        // shared between the source and the copy rather than duplicated. prescription must not be
        // null, because its fields are read here even when no mask bit is set.
        return new Prescription2(groupNumber, prescription.type, prescription.prescriptionNum,
                prescription.dispensedNdc, prescription.medImageUrl, prescription.medType,
                prescription.dispensedMedName, prescription.controlledSubstance, prescription.quantity,
                prescription.longDosageForm, prescription.dosageForm, prescription.refillsRemaining,
                prescription.lastFillDate, prescription.copay, prescription.daysSupply, prescription.status,
                prescription.pharmacyPhone, previousPharmacy, prescription.recommendedRefillDate,
                prescription.planStartDate, prescription.nextAutoFillDate, prescription.isMessageStatus,
                prescription.messageErrorText, prescription.patientPay, prescription.drugImageRefUrls,
                prescription.isTransfer, prescription.npi, prescription.prescribingNpi, prescription.gcn,
                prescription.drugName, prescription.brandGenericIndicator, prescription.strength, isChecked,
                isAddedByInformation, isDrugExpired, prescription.refillNumber, prescription.fillsAuthorized,
                prescription.rxId, prescription.isAutoRefillStatusChanged, prescription.autoFillEligible,
                prescription.planAutoFill, prescription.autoFillStatus, prescription.rxExpirationDate,
                prescription.physicianName, prescription.planShare, manageAutoRefill,
                prescription.physicianDetails, prescription.isMockPrescription,
                prescription.unFormattedDispensedMedName, activeRxState, isAutoRefillConsentUpdatedInLocal,
                isInCart, prescription.isMidHub);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        // The constructor fields are compared in declaration order, and the method returns at the
        // first difference. prescriptionId needs no check of its own because it always equals
        // rxId. Boxed and object fields go through Checks.areEqual, while primitive booleans are
        // compared directly.
        if (this == object) {
            return true;
        }
        // Because the class is final, instanceof admits only Prescription2 itself, which keeps the
        // comparison symmetric. A null argument also fails this test and returns false.
        if (!(object instanceof Prescription2)) {
            return false;
        }
        Prescription2 prescription2 = (Prescription2) object;
        if (!Checks.areEqual(this.groupNumber, prescription2.groupNumber)) {
            return false;
        }
        if (!Checks.areEqual(this.type, prescription2.type)) {
            return false;
        }
        if (!Checks.areEqual(this.prescriptionNum, prescription2.prescriptionNum)) {
            return false;
        }
        if (!Checks.areEqual(this.dispensedNdc, prescription2.dispensedNdc)) {
            return false;
        }
        if (!Checks.areEqual(this.medImageUrl, prescription2.medImageUrl)) {
            return false;
        }
        if (!Checks.areEqual(this.medType, prescription2.medType)) {
            return false;
        }
        if (!Checks.areEqual(this.dispensedMedName, prescription2.dispensedMedName)) {
            return false;
        }
        if (!Checks.areEqual(this.controlledSubstance, prescription2.controlledSubstance)) {
            return false;
        }
        if (!Checks.areEqual(this.quantity, prescription2.quantity)) {
            return false;
        }
        if (!Checks.areEqual(this.longDosageForm, prescription2.longDosageForm)) {
            return false;
        }
        if (!Checks.areEqual(this.dosageForm, prescription2.dosageForm)) {
            return false;
        }
        if (!Checks.areEqual(this.refillsRemaining, prescription2.refillsRemaining)) {
            return false;
        }
        if (!Checks.areEqual(this.lastFillDate, prescription2.lastFillDate)) {
            return false;
        }
        if (!Checks.areEqual(this.copay, prescription2.copay)) {
            return false;
        }
        if (!Checks.areEqual(this.daysSupply, prescription2.daysSupply)) {
            return false;
        }
        if (!Checks.areEqual(this.status, prescription2.status)) {
            return false;
        }
        if (!Checks.areEqual(this.pharmacyPhone, prescription2.pharmacyPhone)) {
            return false;
        }
        if (!Checks.areEqual(this.previousPharmacy, prescription2.previousPharmacy)) {
            return false;
        }
        if (!Checks.areEqual(this.recommendedRefillDate, prescription2.recommendedRefillDate)) {
            return false;
        }
        if (!Checks.areEqual(this.planStartDate, prescription2.planStartDate)) {
            return false;
        }
        if (!Checks.areEqual(this.nextAutoFillDate, prescription2.nextAutoFillDate)) {
            return false;
        }
        if (this.isMessageStatus != prescription2.isMessageStatus) {
            return false;
        }
        if (!Checks.areEqual(this.messageErrorText, prescription2.messageErrorText)) {
            return false;
        }
        if (!Checks.areEqual(this.patientPay, prescription2.patientPay)) {
            return false;
        }
        if (!Checks.areEqual(this.drugImageRefUrls, prescription2.drugImageRefUrls)) {
            return false;
        }
        if (!Checks.areEqual(this.isTransfer, prescription2.isTransfer)) {
            return false;
        }
        if (!Checks.areEqual(this.npi, prescription2.npi)) {
            return false;
        }
        if (!Checks.areEqual(this.prescribingNpi, prescription2.prescribingNpi)) {
            return false;
        }
        if (!Checks.areEqual(this.gcn, prescription2.gcn)) {
            return false;
        }
        if (!Checks.areEqual(this.drugName, prescription2.drugName)) {
            return false;
        }
        if (!Checks.areEqual(this.brandGenericIndicator, prescription2.brandGenericIndicator)) {
            return false;
        }
        if (!Checks.areEqual(this.strength, prescription2.strength)) {
            return false;
        }
        if (this.isChecked != prescription2.isChecked) {
            return false;
        }
        if (!Checks.areEqual(this.isAddedByInformation, prescription2.isAddedByInformation)) {
            return false;
        }
        if (!Checks.areEqual(this.isDrugExpired, prescription2.isDrugExpired)) {
            return false;
        }
        if (!Checks.areEqual(this.refillNumber, prescription2.refillNumber)) {
            return false;
        }
        if (!Checks.areEqual(this.fillsAuthorized, prescription2.fillsAuthorized)) {
            return false;
        }
        if (!Checks.areEqual(this.rxId, prescription2.rxId)) {
            return false;
        }
        if (!Checks.areEqual(this.isAutoRefillStatusChanged, prescription2.isAutoRefillStatusChanged)) {
            return false;
        }
        if (!Checks.areEqual(this.autoFillEligible, prescription2.autoFillEligible)) {
            return false;
        }
        if (!Checks.areEqual(this.planAutoFill, prescription2.planAutoFill)) {
            return false;
        }
        if (!Checks.areEqual(this.autoFillStatus, prescription2.autoFillStatus)) {
            return false;
        }
        if (!Checks.areEqual(this.rxExpirationDate, prescription2.rxExpirationDate)) {
            return false;
        }
        if (!Checks.areEqual(this.physicianName, prescription2.physicianName)) {
            return false;
        }
        if (!Checks.areEqual(this.planShare, prescription2.planShare)) {
            return false;
        }
        if (!Checks.areEqual(this.manageAutoRefill, prescription2.manageAutoRefill)) {
            return false;
        }
        if (!Checks.areEqual(this.physicianDetails, prescription2.physicianDetails)) {
            return false;
        }
        if (this.isMockPrescription != prescription2.isMockPrescription) {
            return false;
        }
        if (!Checks.areEqual(this.unFormattedDispensedMedName, prescription2.unFormattedDispensedMedName)) {
            return false;
        }
        if (this.activeRxState != prescription2.activeRxState) {
            return false;
        }
        if (this.isAutoRefillConsentUpdatedInLocal != prescription2.isAutoRefillConsentUpdatedInLocal) {
            return false;
        }
        // isInCart is compared even though it can change after construction. The same instance can
        // therefore stop equaling a stored copy once its cart flag is set.
        if (this.isInCart != prescription2.isInCart) {
            return false;
        }
        // isMidHub is the last constructor field. A field added to hashCode must also be compared
        // here, or models this method calls equal could hash differently.
        return this.isMidHub == prescription2.isMidHub;
    }

    @Override
    public final int hashCode() {
        // Folds every field that equals compares, in the same order, with the multiplier 31. A
        // null adds 0, and int overflow simply wraps around. Example: groupNumber 2 hashes to 2,
        // and with type null the next step gives 2 * 31 + 0 = 62 before prescriptionNum is added.
        int result = groupNumber == null ? 0 : groupNumber.hashCode();
        result = result * 31 + (type == null ? 0 : type.hashCode());
        result = result * 31 + (prescriptionNum == null ? 0 : prescriptionNum.hashCode());
        result = result * 31 + (dispensedNdc == null ? 0 : dispensedNdc.hashCode());
        result = result * 31 + (medImageUrl == null ? 0 : medImageUrl.hashCode());
        result = result * 31 + (medType == null ? 0 : medType.hashCode());
        result = result * 31 + (dispensedMedName == null ? 0 : dispensedMedName.hashCode());
        result = result * 31 + (controlledSubstance == null ? 0 : controlledSubstance.hashCode());
        result = result * 31 + (quantity == null ? 0 : quantity.hashCode());
        result = result * 31 + (longDosageForm == null ? 0 : longDosageForm.hashCode());
        result = result * 31 + (dosageForm == null ? 0 : dosageForm.hashCode());
        result = result * 31 + (refillsRemaining == null ? 0 : refillsRemaining.hashCode());
        result = result * 31 + (lastFillDate == null ? 0 : lastFillDate.hashCode());
        result = result * 31 + (copay == null ? 0 : copay.hashCode());
        result = result * 31 + (daysSupply == null ? 0 : daysSupply.hashCode());
        result = result * 31 + (status == null ? 0 : status.hashCode());
        result = result * 31 + (pharmacyPhone == null ? 0 : pharmacyPhone.hashCode());
        result = result * 31 + (previousPharmacy == null ? 0 : previousPharmacy.hashCode());
        result = result * 31 + (recommendedRefillDate == null ? 0 : recommendedRefillDate.hashCode());
        result = result * 31 + (planStartDate == null ? 0 : planStartDate.hashCode());
        result = result * 31 + (nextAutoFillDate == null ? 0 : nextAutoFillDate.hashCode());
        // A primitive boolean adds 1231 for true and 1237 for false, the same values
        // Boolean.hashCode gives. A null boxed Boolean adds 0, so a null flag and a false flag
        // hash differently.
        result = result * 31 + (isMessageStatus ? 1231 : 1237);
        result = result * 31 + (messageErrorText == null ? 0 : messageErrorText.hashCode());
        result = result * 31 + (patientPay == null ? 0 : patientPay.hashCode());
        // The list's own hashCode is used, which the List contract defines from its elements in
        // order. Changing the shared list therefore changes this model's hash.
        result = result * 31 + (drugImageRefUrls == null ? 0 : drugImageRefUrls.hashCode());
        result = result * 31 + (isTransfer == null ? 0 : isTransfer.hashCode());
        result = result * 31 + (npi == null ? 0 : npi.hashCode());
        result = result * 31 + (prescribingNpi == null ? 0 : prescribingNpi.hashCode());
        result = result * 31 + (gcn == null ? 0 : gcn.hashCode());
        result = result * 31 + (drugName == null ? 0 : drugName.hashCode());
        result = result * 31 + (brandGenericIndicator == null ? 0 : brandGenericIndicator.hashCode());
        result = result * 31 + (strength == null ? 0 : strength.hashCode());
        result = result * 31 + (isChecked ? 1231 : 1237);
        result = result * 31 + (isAddedByInformation == null ? 0 : isAddedByInformation.hashCode());
        result = result * 31 + (isDrugExpired == null ? 0 : isDrugExpired.hashCode());
        result = result * 31 + (refillNumber == null ? 0 : refillNumber.hashCode());
        result = result * 31 + (fillsAuthorized == null ? 0 : fillsAuthorized.hashCode());
        result = result * 31 + (rxId == null ? 0 : rxId.hashCode());
        result = result * 31 + (isAutoRefillStatusChanged == null ? 0 : isAutoRefillStatusChanged.hashCode());
        result = result * 31 + (autoFillEligible == null ? 0 : autoFillEligible.hashCode());
        result = result * 31 + (planAutoFill == null ? 0 : planAutoFill.hashCode());
        result = result * 31 + (autoFillStatus == null ? 0 : autoFillStatus.hashCode());
        result = result * 31 + (rxExpirationDate == null ? 0 : rxExpirationDate.hashCode());
        result = result * 31 + (physicianName == null ? 0 : physicianName.hashCode());
        result = result * 31 + (planShare == null ? 0 : planShare.hashCode());
        result = result * 31 + (manageAutoRefill == null ? 0 : manageAutoRefill.hashCode());
        result = result * 31 + (physicianDetails == null ? 0 : physicianDetails.hashCode());
        result = result * 31 + (isMockPrescription ? 1231 : 1237);
        result = result * 31 + (unFormattedDispensedMedName == null ? 0 : unFormattedDispensedMedName.hashCode());
        result = result * 31 + (activeRxState ? 1231 : 1237);
        result = result * 31 + (isAutoRefillConsentUpdatedInLocal ? 1231 : 1237);
        result = result * 31 + (isInCart ? 1231 : 1237);
        // isMidHub is folded last and the result is returned directly; the price list and delivery
        // flag never reach the hash.
        return result * 31 + (isMidHub ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Builds a one-line dump of the constructor fields in declaration order. The prefix reads
        // PrescriptionUIModel rather than the class name, and some labels differ from field names
        // (medImageURL, isMIDHub), so log searches must use the printed forms.
        StringBuilder builder = new StringBuilder("PrescriptionUIModel(groupNumber=");
        builder.append(groupNumber);
        builder.append(", type=");
        builder.append(type);
        builder.append(", prescriptionNum=");
        // Each helper call is handed the label that belongs to the first value of the next call,
        // for example ", medImageURL=" here with medImageUrl passed on the following line.
        // Reordering one call means moving its labels with it.
        FieldWriter.appendStrings(builder, prescriptionNum, ", dispensedNdc=", dispensedNdc, ", medImageURL=");
        FieldWriter.appendStrings(builder, medImageUrl, ", medType=", medType, ", dispensedMedName=");
        StringBuilderAppendKt.appendStringAndInt(controlledSubstance, dispensedMedName, ", controlledSubstance=",
                ", quantity=", builder);
        builder.append(quantity);
        builder.append(", longDosageForm=");
        builder.append(longDosageForm);
        builder.append(", dosageForm=");
        StringBuilderAppendKt.appendStringAndInt(refillsRemaining, dosageForm, ", refillsRemaining=",
                ", lastFillDate=", builder);
        FieldWriter.appendStrings(builder, lastFillDate, ", copay=", copay, ", daysSupply=");
        FieldWriter.appendIntAndString(daysSupply, ", status=", status, ", pharmacyPhone=", builder);
        FieldWriter.appendStrings(builder, pharmacyPhone, ", previousPharmacy=", previousPharmacy,
                ", recommendedRefillDate=");
        FieldWriter.appendStrings(builder, recommendedRefillDate, ", planStartDate=", planStartDate,
                ", nextAutoFillDate=");
        builder.append(nextAutoFillDate);
        builder.append(", isMessageStatus=");
        builder.append(isMessageStatus);
        builder.append(", messageErrorText=");
        builder.append(messageErrorText);
        builder.append(", patientPay=");
        builder.append(patientPay);
        builder.append(", drugImageRefUrls=");
        builder.append(drugImageRefUrls);
        builder.append(", isTransfer=");
        builder.append(isTransfer);
        builder.append(", npi=");
        FieldWriter.appendIntAndString(npi, ", prescribingNpi=", prescribingNpi, ", gcn=", builder);
        builder.append(gcn);
        builder.append(", drugName=");
        builder.append(drugName);
        builder.append(", brandGenericIndicator=");
        FieldWriter.appendStrings(builder, brandGenericIndicator, ", strength=", strength, ", isChecked=");
        builder.append(isChecked);
        builder.append(", isAddedByInformation=");
        builder.append(isAddedByInformation);
        builder.append(", isDrugExpired=");
        builder.append(isDrugExpired);
        builder.append(", refillNumber=");
        builder.append(refillNumber);
        builder.append(", fillsAuthorized=");
        FieldWriter.appendIntAndString(fillsAuthorized, ", rxId=", rxId, ", isAutoRefillStatusChanged=", builder);
        builder.append(isAutoRefillStatusChanged);
        builder.append(", autoFillEligible=");
        builder.append(autoFillEligible);
        builder.append(", planAutoFill=");
        builder.append(planAutoFill);
        builder.append(", autoFillStatus=");
        builder.append(autoFillStatus);
        builder.append(", rxExpirationDate=");
        FieldWriter.appendStrings(builder, rxExpirationDate, ", physicianName=", physicianName, ", planShare=");
        // The tail is one fluent chain that ends with the closing parenthesis. drugPrices,
        // deliveryDateAvailable and prescriptionId are not printed.
        return builder.append(planShare).append(", manageAutoRefill=").append(manageAutoRefill)
                .append(", physicianDetails=").append(physicianDetails)
                .append(", isMockPrescription=").append(isMockPrescription)
                .append(", unFormattedDispensedMedName=").append(unFormattedDispensedMedName)
                .append(", activeRxState=").append(activeRxState)
                .append(", isAutoRefillConsentUpdatedInLocal=").append(isAutoRefillConsentUpdatedInLocal)
                .append(", isInCart=").append(isInCart).append(", isMIDHub=").append(isMidHub).append(")")
                .toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // Fields are written in constructor order with no tags, so the layout is fixed by
        // position. A reader must take them in exactly this order, and inserting, removing or
        // moving a write shifts every later value. The flags argument n is passed on only to the
        // nested writeToParcel calls.
        Integer n2 = this.groupNumber;
        // A null boxed number writes a lone 0. Otherwise the helper receives the flag 1 with the
        // value, so a missing value stays distinct from a stored zero. Example: groupNumber null
        // writes 0, while groupNumber 5 passes 1 and 5.
        if (n2 == null) {
            parcel.writeInt(0);
        } else {
            ConcatenationKt.writeIntValue(parcel, 1, n2);
        }
        // Strings need no presence flag, because Parcel.writeString carries null itself.
        parcel.writeString(this.type);
        parcel.writeString(this.prescriptionNum);
        parcel.writeString(this.dispensedNdc);
        parcel.writeString(this.medImageUrl);
        parcel.writeString(this.medType);
        parcel.writeString(this.dispensedMedName);
        n2 = this.controlledSubstance;
        if (n2 == null) {
            parcel.writeInt(0);
        } else {
            ConcatenationKt.writeIntValue(parcel, 1, n2);
        }
        Double d = this.quantity;
        if (d == null) {
            parcel.writeInt(0);
        } else {
            ConcatenationKt.writeDoubleValue(parcel, 1, d);
        }
        parcel.writeString(this.longDosageForm);
        parcel.writeString(this.dosageForm);
        n2 = this.refillsRemaining;
        if (n2 == null) {
            parcel.writeInt(0);
        } else {
            ConcatenationKt.writeIntValue(parcel, 1, n2);
        }
        parcel.writeString(this.lastFillDate);
        parcel.writeString(this.copay);
        n2 = this.daysSupply;
        if (n2 == null) {
            parcel.writeInt(0);
        } else {
            ConcatenationKt.writeIntValue(parcel, 1, n2);
        }
        parcel.writeString(this.status);
        parcel.writeString(this.pharmacyPhone);
        parcel.writeString(this.previousPharmacy);
        parcel.writeString(this.recommendedRefillDate);
        parcel.writeString(this.planStartDate);
        parcel.writeString(this.nextAutoFillDate);
        // A primitive boolean has no presence flag and is written as one int, 1 for true and 0 for
        // false. Unlike the boxed Booleans below, where 0 means null, a 0 here means false.
        parcel.writeInt(this.isMessageStatus ? 1 : 0);
        parcel.writeString(this.messageErrorText);
        d = this.patientPay;
        if (d == null) {
            parcel.writeInt(0);
        } else {
            ConcatenationKt.writeDoubleValue(parcel, 1, d);
        }
        // drugImageRefUrls is written with writeStringList, so a matching string-list read must
        // sit at this position.
        parcel.writeStringList(this.drugImageRefUrls);
        // Boxed Booleans use the same scheme: null is a lone 0, and a value passes flag 1 to the
        // helper, so null, true and false stay distinct.
        Boolean bl = this.isTransfer;
        if (bl == null) {
            parcel.writeInt(0);
        } else {
            StringBuilderAppendKt.writeBoolean(parcel, 1, bl);
        }
        // npi and gcn are Long values and use the long helper after the same null check.
        Long npi = this.npi;
        if (npi == null) {
            parcel.writeInt(0);
        } else {
            FieldWriter.writeIntAndLong(parcel, 1, npi);
        }
        parcel.writeString(this.prescribingNpi);
        Long l = this.gcn;
        if (l == null) {
            parcel.writeInt(0);
        } else {
            FieldWriter.writeIntAndLong(parcel, 1, l);
        }
        parcel.writeString(this.drugName);
        parcel.writeString(this.brandGenericIndicator);
        parcel.writeString(this.strength);
        parcel.writeInt(this.isChecked ? 1 : 0);
        bl = this.isAddedByInformation;
        if (bl == null) {
            parcel.writeInt(0);
        } else {
            StringBuilderAppendKt.writeBoolean(parcel, 1, bl);
        }
        bl = this.isDrugExpired;
        if (bl == null) {
            parcel.writeInt(0);
        } else {
            StringBuilderAppendKt.writeBoolean(parcel, 1, bl);
        }
        n2 = this.refillNumber;
        if (n2 == null) {
            parcel.writeInt(0);
        } else {
            ConcatenationKt.writeIntValue(parcel, 1, n2);
        }
        n2 = this.fillsAuthorized;
        if (n2 == null) {
            parcel.writeInt(0);
        } else {
            ConcatenationKt.writeIntValue(parcel, 1, n2);
        }
        // prescriptionId is not written; a model rebuilt through the constructor gets it back from
        // rxId.
        parcel.writeString(this.rxId);
        bl = this.isAutoRefillStatusChanged;
        if (bl == null) {
            parcel.writeInt(0);
        } else {
            StringBuilderAppendKt.writeBoolean(parcel, 1, bl);
        }
        bl = this.autoFillEligible;
        if (bl == null) {
            parcel.writeInt(0);
        } else {
            StringBuilderAppendKt.writeBoolean(parcel, 1, bl);
        }
        bl = this.planAutoFill;
        if (bl == null) {
            parcel.writeInt(0);
        } else {
            StringBuilderAppendKt.writeBoolean(parcel, 1, bl);
        }
        parcel.writeString(this.autoFillStatus);
        parcel.writeString(this.rxExpirationDate);
        parcel.writeString(this.physicianName);
        // planShare is written inline: 0 for null, or 1 followed by the float.
        Float f = this.planShare;
        if (f == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(f.floatValue());
        }
        // Nested objects follow the same rule: 0 for null, or 1 followed by the object's own
        // writeToParcel with the same flags. Their layouts become part of this one, so any change
        // to how ManageAutoRefill2 or PharmacyInfo3 parcel themselves moves every later field
        // here.
        ManageAutoRefill2 autoRefill = this.manageAutoRefill;
        if (autoRefill == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            autoRefill.writeToParcel(parcel, n);
        }
        PharmacyInfo3 details = this.physicianDetails;
        if (details == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            details.writeToParcel(parcel, n);
        }
        // The last five values are plain booleans, one int each, ending with isMidHub. isInCart is
        // written with whatever value it holds at the moment of the call.
        parcel.writeInt(this.isMockPrescription ? 1 : 0);
        parcel.writeString(this.unFormattedDispensedMedName);
        parcel.writeInt(this.activeRxState ? 1 : 0);
        parcel.writeInt(this.isAutoRefillConsentUpdatedInLocal ? 1 : 0);
        parcel.writeInt(this.isInCart ? 1 : 0);
        parcel.writeInt(this.isMidHub ? 1 : 0);
    }
}
