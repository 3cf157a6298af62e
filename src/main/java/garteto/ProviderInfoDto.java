package garteto;

/**
 * The prescriber of a list entry, copied from the prescription's physician details
 * (PrescriptionMappingKt). Every field stays null when the prescription has none.
 */
public final class ProviderInfoDto {
    public String firstName;
    public String middleName;
    public String lastName;
    public Integer npi;
    public String practiceType;
}
