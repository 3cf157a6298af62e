package garteto;

/**
 * One pharmacy of the non-MID transfer (current or new) with the drug and patient it is sent for,
 * as NonMIDTransferPrescriptionActivity fills it and its submit click reads it into the transfer
 * request.
 */
public final class PharmacyDetails {
    public String pharmacyName;
    public String npi;
    public String faxNumber;
    public String phoneNumber;
    public String address;
    public String daysSupply;
    public String quantity;
    public String drugName;
    public String memberId;
    public String patientName;
    public String birthDate;
}
