/*
 * Registers a fixed list of autofill key names through BindingAdapters.asAutofillKey when the
 * class is first initialised, and keeps only the password key in a field. Every call runs once, in
 * listed order, during static initialisation, so any effect asAutofillKey has for a name happens
 * before INSTANCE or passwordKey is first used from outside.
 */
package garteto;

public final class FormFieldKeys {

    /**
     * Created before the static block runs, because static initialisers run in textual order, so
     * passwordKey is still null while this constructor runs.
     */
    public static final FormFieldKeys INSTANCE = new FormFieldKeys();

    static {
        BindingAdapters.asAutofillKey("username");
        // Assigning passwordKey above its declaration is allowed because it is a simple-name
        // assignment to a static final of this class; this is its one and only assignment.
        passwordKey = BindingAdapters.asAutofillKey("password");
        BindingAdapters.asAutofillKey("emailAddress");
        BindingAdapters.asAutofillKey("newUsername");
        BindingAdapters.asAutofillKey("newPassword");
        BindingAdapters.asAutofillKey("postalAddress");
        BindingAdapters.asAutofillKey("postalCode");
        BindingAdapters.asAutofillKey("creditCardNumber");
        BindingAdapters.asAutofillKey("creditCardSecurityCode");
        BindingAdapters.asAutofillKey("creditCardExpirationDate");
        BindingAdapters.asAutofillKey("creditCardExpirationMonth");
        BindingAdapters.asAutofillKey("creditCardExpirationYear");
        BindingAdapters.asAutofillKey("creditCardExpirationDay");
        BindingAdapters.asAutofillKey("addressCountry");
        BindingAdapters.asAutofillKey("addressRegion");
        BindingAdapters.asAutofillKey("addressLocality");
        BindingAdapters.asAutofillKey("streetAddress");
        BindingAdapters.asAutofillKey("extendedAddress");
        BindingAdapters.asAutofillKey("extendedPostalCode");
        BindingAdapters.asAutofillKey("personName");
        BindingAdapters.asAutofillKey("personGivenName");
        BindingAdapters.asAutofillKey("personFamilyName");
        BindingAdapters.asAutofillKey("personMiddleName");
        BindingAdapters.asAutofillKey("personMiddleInitial");
        BindingAdapters.asAutofillKey("personNamePrefix");
        BindingAdapters.asAutofillKey("personNameSuffix");
        BindingAdapters.asAutofillKey("phoneNumber");
        BindingAdapters.asAutofillKey("phoneNumberDevice");
        BindingAdapters.asAutofillKey("phoneCountryCode");
        BindingAdapters.asAutofillKey("phoneNational");
        BindingAdapters.asAutofillKey("gender");
        BindingAdapters.asAutofillKey("birthDateFull");
        BindingAdapters.asAutofillKey("birthDateDay");
        BindingAdapters.asAutofillKey("birthDateMonth");
        BindingAdapters.asAutofillKey("birthDateYear");
        BindingAdapters.asAutofillKey("smsOTPCode");
    }

    /**
     * The key for the password field.
     */
    public static final AutofillKey passwordKey;

}
