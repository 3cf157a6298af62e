package garteto;

/**
 * The auto refill state of a list entry: the prescription's ManageAutoRefill values, its
 * auto-fill flags, and whether auto refill is on (status "On"). PrescriptionMappingKt fills it;
 * RefillStatusUtils turns it into the prescription's ManageAutoRefill2.
 */
public final class AutoRefillInfo {
    public String rxId;
    public String status;
    public String nextFillDate;
    public Boolean nextFillDatePassed;
    public String nextAutoFillDate;
    public Boolean nextAutoFillDatePassed;
    public String autoRefill;
    public String id;
    public String autoFillStatus;
    public Boolean autoFillEligible;
    public Boolean planAutoFill;
    public String rxExpirationDate;
    public boolean autoRefillActive;
    public boolean autoRefillEnabled;
    public ExtraFields autoRefillConsent;
}
