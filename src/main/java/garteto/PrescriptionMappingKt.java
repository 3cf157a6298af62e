/*
 * Converts a prescription list DTO into an ArrayList of CartItem, one per prescription, in source
 * order. Each item gets its scalar fields copied from the prescription, plus three nested objects
 * that are always created. These are an AutoRefillInfo built from the optional ManageAutoRefill
 * block, an ExtraFields consent record inside it, and a ProviderInfoDto built from the optional
 * physician details. A missing nested block leaves the matching fields null; the object itself is
 * still attached.
 */
package garteto;

import com.ixrilix.modules.autorefill.models.ManageAutoRefill;
import com.ixrilix.modules.prescriptions.models.network.AutoRefillConsent;
import com.ixrilix.modules.prescriptions.models.network.PrescriptionListDto;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class PrescriptionMappingKt {
    public static final ArrayList toPrescriptionList(PrescriptionListDto prescriptionListDto) {
        NullChecks.checkNotNullParameter("<this>", prescriptionListDto);
        Iterable data = prescriptionListDto.getData();
        // A missing data list yields null, not an empty list, so callers must handle both cases.
        // An empty data list yields an empty ArrayList.
        if (data == null) {
            return null;
        }

        // The capacity comes from collectionSizeOrDefault with 10 as the fallback. It affects only
        // growth, not content.
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(data, 10));
        Iterator it = data.iterator();


        while (it.hasNext()) {
            Object it2 = it.next();
            // Every element is cast to Prescription, so data must hold only that type.
            PrescriptionListDto.Prescription prescription = (PrescriptionListDto.Prescription) it2;
            CartItem cartItem = new CartItem();
            
            // midHub is the one derived flag in this block; it compares the source with "MID_HUB"
            // through StringUtils2.equals with its third argument true. The other assignments copy
            // the getters unchanged.
            cartItem.midHub = StringUtils2.equals(prescription.getSource(), "MID_HUB", true);
            cartItem.groupNumber = prescription.getGroupNumber();
            prescription.getCompareDate();
            cartItem.type = prescription.getType();
            cartItem.prescriptionNum = prescription.getPrescriptionNum();
            cartItem.dispensedNdc = prescription.getDispensedNdc();
            prescription.getWrittenNdc();
            cartItem.medImageURL = prescription.getMedImageURL();
            cartItem.medType = prescription.getMedType();
            cartItem.controlledSubstance = prescription.getControlledSubstance();
            cartItem.quantity = prescription.getQuantity();
            cartItem.longDosageForm = prescription.getLongDosageForm();
            cartItem.dosageForm = prescription.getDosageForm();
            cartItem.refillsRemaining = prescription.getRefillsRemaining();
            cartItem.lastFillDate = prescription.getLastFillDate();
            cartItem.copay = prescription.getCopay();
            cartItem.daysSupply = prescription.getDaysSupply();
            cartItem.status = prescription.getStatus();
            prescription.getLastOrderDate();
            cartItem.pharmacyPhone = prescription.getPharmacyPhone();
            cartItem.previousPharmacy = prescription.getPreviousPharmacy();
            cartItem.recommendedRefillDate = prescription.getRecommendedRefillDate();
            cartItem.planStartDate = prescription.getPlanStartDate();
            prescription.getDispensedDaw();
            prescription.getWrittenDaw();
            cartItem.nextAutoFillDate = prescription.getNextAutoFillDate();
            cartItem.messageStatus = prescription.isMessageStatus();
            cartItem.messageErrorText = prescription.getMessageErrorText();
            cartItem.patientPay = prescription.getPatientPay();
            cartItem.drugImageRefUrls = prescription.getDrugImageRefUrls();
            cartItem.transfer = prescription.isTransfer();
            cartItem.inCart = prescription.isInCart();
            cartItem.npi = prescription.getNpi();
            cartItem.prescribingNpi = prescription.getPrescribingNpi();
            prescription.getGpi();
            cartItem.gcn = prescription.getGcn();
            cartItem.drugName = prescription.getDrugName();
            cartItem.brandGenericIndicator = prescription.getBrandGenericIndicator();
            cartItem.strength = prescription.getStrength();
            cartItem.addedByInformation = prescription.isAddedByInformation();
            cartItem.drugExpired = prescription.isDrugExpired();
            cartItem.refillNumber = prescription.getRefillNumber();
            cartItem.fillsAuthorized = prescription.getFillsAuthorized();
            cartItem.rxId = prescription.getRxId();
            cartItem.autoRefillStatusChanged = prescription.isAutoRefillStatusChanged();
            cartItem.autoFillEligible = prescription.getAutoFillEligible();
            cartItem.planAutoFill = prescription.getPlanAutoFill();
            cartItem.autoFillStatus = prescription.getAutoFillStatus();
            cartItem.rxExpirationDate = prescription.getRxExpirationDate();
            prescription.getPrescriptionStatusText();
            cartItem.physicianName = prescription.getPhysicianName();
            cartItem.planShare = prescription.getPlanShare();
            
            // ManageAutoRefill is fetched afresh for each field. When it is null, every field
            // taken from it stays null. autoFillStatus, autoFillEligible, planAutoFill and
            // rxExpirationDate still come from the prescription itself.
            AutoRefillInfo autoRefillInfo = new AutoRefillInfo();
            ManageAutoRefill m1 = prescription.getManageAutoRefill();
            autoRefillInfo.rxId = m1 != null ? m1.getRxId() : null;
            ManageAutoRefill m2 = prescription.getManageAutoRefill();
            autoRefillInfo.status = m2 != null ? m2.getStatus() : null;
            ManageAutoRefill m3 = prescription.getManageAutoRefill();
            autoRefillInfo.nextFillDate = m3 != null ? m3.getNextFillDate() : null;
            ManageAutoRefill m4 = prescription.getManageAutoRefill();
            autoRefillInfo.nextFillDatePassed = m4 != null ? m4.getNextFillDatePassed() : null;
            ManageAutoRefill m5 = prescription.getManageAutoRefill();
            autoRefillInfo.nextAutoFillDate = m5 != null ? m5.getNextAutoFillDate() : null;
            ManageAutoRefill m6 = prescription.getManageAutoRefill();
            autoRefillInfo.nextAutoFillDatePassed = m6 != null ? m6.getNextAutoFillDatePassed() : null;
            ManageAutoRefill m7 = prescription.getManageAutoRefill();
            autoRefillInfo.autoRefill = m7 != null ? m7.getAutoRefill() : null;
            ManageAutoRefill m8 = prescription.getManageAutoRefill();
            autoRefillInfo.id = m8 != null ? m8.getId() : null;
            autoRefillInfo.autoFillStatus = prescription.getAutoFillStatus();
            autoRefillInfo.autoFillEligible = prescription.getAutoFillEligible();
            autoRefillInfo.planAutoFill = prescription.getPlanAutoFill();
            ManageAutoRefill m9 = prescription.getManageAutoRefill();
            autoRefillInfo.id = m9 != null ? m9.getId() : null;
            autoRefillInfo.rxExpirationDate = prescription.getRxExpirationDate();
            ManageAutoRefill m10 = prescription.getManageAutoRefill();
            String status = m10 != null ? m10.getStatus() : null;
            // A null ManageAutoRefill or a null status counts as "Off". Only the exact string "On"
            // sets the flag: "On" gives true, while "ON" or "Off" give false.
            if (status == null) {
                status = "Off";
            }
            autoRefillInfo.autoRefillActive = status.equals("On");
            ManageAutoRefill m11 = prescription.getManageAutoRefill();
            String status2 = m11 != null ? m11.getStatus() : null;
            // autoRefillEnabled applies the same rule to the same status, so both flags match
            // whenever getStatus returns the same value.
            if (status2 == null) {
                status2 = "Off";
            }
            autoRefillInfo.autoRefillEnabled = status2.equals("On");

            // The consent record is attached even when there is no consent data. Each of its four
            // fields is null when either ManageAutoRefill or its AutoRefillConsent is null.
            ExtraFields extraFields = new ExtraFields(12, false);
            ManageAutoRefill m12 = prescription.getManageAutoRefill();
            AutoRefillConsent consent = m12 != null ? m12.getAutoRefillConsent() : null;
            extraFields.stateCode = consent != null ? consent.getStateCode() : null;
            ManageAutoRefill m13 = prescription.getManageAutoRefill();
            AutoRefillConsent consent2 = m13 != null ? m13.getAutoRefillConsent() : null;
            extraFields.startDate = consent2 != null ? consent2.getStartDate() : null;
            ManageAutoRefill m14 = prescription.getManageAutoRefill();
            AutoRefillConsent consent3 = m14 != null ? m14.getAutoRefillConsent() : null;
            extraFields.endDate = consent3 != null ? consent3.getEndDate() : null;
            ManageAutoRefill m15 = prescription.getManageAutoRefill();
            AutoRefillConsent consent4 = m15 != null ? m15.getAutoRefillConsent() : null;
            extraFields.active = consent4 != null ? consent4.getActive() : null;
            autoRefillInfo.autoRefillConsent = extraFields;
            cartItem.autoRefillInfo = autoRefillInfo;

            // Provider info is always attached too. Without PhysicianDetails, all five of its
            // fields are null.
            ProviderInfoDto providerInfoDto = new ProviderInfoDto();
            PrescriptionListDto.Prescription.PhysicianDetails d1 = prescription.getPhysicianDetails();
            providerInfoDto.firstName = d1 != null ? d1.getFirstName() : null;
            PrescriptionListDto.Prescription.PhysicianDetails d2 = prescription.getPhysicianDetails();
            providerInfoDto.middleName = d2 != null ? d2.getMiddleName() : null;
            PrescriptionListDto.Prescription.PhysicianDetails d3 = prescription.getPhysicianDetails();
            providerInfoDto.lastName = d3 != null ? d3.getLastName() : null;
            PrescriptionListDto.Prescription.PhysicianDetails d4 = prescription.getPhysicianDetails();
            providerInfoDto.npi = d4 != null ? d4.getNpi() : null;
            PrescriptionListDto.Prescription.PhysicianDetails d5 = prescription.getPhysicianDetails();
            providerInfoDto.practiceType = d5 != null ? d5.getPracticeType() : null;
            cartItem.providerInfo = providerInfoDto;

            String dispensedMedName = prescription.getDispensedMedName();
            // A null name becomes "" before trimming, so dispensedMedName is never null; for
            // example, "  ABC 10 MG " becomes "ABC 10 MG".
            if (dispensedMedName == null) {
                dispensedMedName = "";
            }
            cartItem.dispensedMedName = kotlin.text.StringsKt.trim((CharSequence) dispensedMedName).toString();
            // The display name repeats the same null-to-empty and trim steps, so it holds the same
            // text as dispensedMedName.
            String dispensedMedName2 = prescription.getDispensedMedName();
            if (dispensedMedName2 == null) {
                dispensedMedName2 = "";
            }
            cartItem.dispensedMedNameDisplay = kotlin.text.StringsKt.trim((CharSequence) dispensedMedName2).toString();
            
            // Items are appended in iteration order, so each list index matches the prescription's
            // position in data.
            arrayList.add(cartItem);
        }
        
        return arrayList;
    }
}
