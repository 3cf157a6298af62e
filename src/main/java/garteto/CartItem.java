package garteto;

import java.util.List;

/**
 * One entry of the prescription list as the app keeps it (IxriLix's cached and saved lists):
 * PrescriptionMappingKt builds it from a PrescriptionListDto prescription, RefillStatusUtils
 * turns it into the Prescription2 the screens show. Its fields are the DTO's, under the same
 * names.
 */
public final class CartItem {
    /** True when the prescription's source is "MID_HUB". */
    public boolean midHub;
    public Integer groupNumber;
    public String type;
    public String prescriptionNum;
    public String dispensedNdc;
    public String medImageURL;
    public String medType;
    public Integer controlledSubstance;
    public Double quantity;
    public String longDosageForm;
    public String dosageForm;
    public Integer refillsRemaining;
    public String lastFillDate;
    public String copay;
    public Integer daysSupply;
    public String status;
    public String pharmacyPhone;
    public String previousPharmacy;
    public String recommendedRefillDate;
    public String planStartDate;
    public String nextAutoFillDate;
    public boolean messageStatus;
    public String messageErrorText;
    public Double patientPay;
    public List<String> drugImageRefUrls;
    public boolean transfer;
    public boolean inCart;
    public Long npi;
    public String prescribingNpi;
    public Long gcn;
    public String drugName;
    public String brandGenericIndicator;
    public String strength;
    public boolean addedByInformation;
    public boolean drugExpired;
    public Integer refillNumber;
    public Integer fillsAuthorized;
    public String rxId;
    public boolean autoRefillStatusChanged;
    public boolean autoFillEligible;
    public boolean planAutoFill;
    public String autoFillStatus;
    public String rxExpirationDate;
    public String physicianName;
    public Float planShare;
    public AutoRefillInfo autoRefillInfo;
    public ProviderInfoDto providerInfo;
    /** The formatted medication name. */
    public String dispensedMedName;
    /** The name the list shows; formatted from the same source as dispensedMedName. */
    public String dispensedMedNameDisplay;
    /**
     * The prescription's active state, kept when a Prescription2 is turned back into an entry
     * (RefillStatusUtils.toDtoList); the DTO mapping leaves it false.
     */
    public boolean activeRxState;
    /** The member the entry belongs to; a list row's price request sends it. */
    public String memberId;
    /** The entry's third-party id; a list row's price request sends it when memberId is null. */
    public String itemThirdPartyId;
}
