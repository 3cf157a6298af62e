package garteto;

import com.ixrilix.IxriLix;
import com.ixrilix.modules.useraccount.models.response.Address;
import com.ixrilix.modules.useraccount.models.response.Consumer;
import com.ixrilix.modules.useraccount.models.response.Datum;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

public final class UserAccountStore implements Sentinel {
    public final DataStoreClient dataStoreClient;
    // The same client, under the names other classes read it by.
    public final DataStoreClient dataStore;
    public final DataStoreClient preferences;
    public final DataStoreClient account;
    public final AppHolder appHolder;
    // The session's sign-in status (the change-password screen sets it).
    public final LoginState state = new LoginState();

    public UserAccountStore(DataStoreClient dataStoreClient, AppHolder appHolder) {
        this.dataStoreClient = dataStoreClient;
        this.dataStore = dataStoreClient;
        this.preferences = dataStoreClient;
        this.account = dataStoreClient;
        this.appHolder = appHolder;
    }

    /**
     * A missing or empty stored string returns null without decoding.
     */
    public final Datum getDisplayProfile() {
        Json json = JsonFactory.create(new JsonConfigurer(21));
        String value = (String) dataStoreClient.dataStore.get(ProfileFields.displayProfile);
        if (value == null || value.length() == 0) {
            value = null;
        }
        if (value != null) {
            return (Datum) json.decodeFromString((KSerializer) Datum.Companion.serializer(), value);
        }
        return null;
    }

    /**
     * Returns the first profile flagged as logged in. Returns null when no profiles are stored or
     * none is flagged.
     */
    public final Datum getLoggedInUser() {
        Iterable profiles = getProfiles();
        if (profiles != null) {
            for (Object profile : profiles) {
                if (((Datum) profile).isLoggedInUser()) {
                    return (Datum) profile;
                }
            }
        }
        return null;
    }

    /**
     * A missing value comes back as "" rather than null. The other plain string getters below
     * behave the same way.
     */
    public final String getMp3EnrolledStatus() {
        String value = (String) dataStoreClient.dataStore.get(ProfileFields.mp3EnrolledStatus);
        return value == null ? "" : value;
    }

    /**
     * Reads the live token from the application object, not from the data store.
     */
    public final String getSessionToken() {
        return ((IxriLix) ((AppHolderImpl) appHolder).app).lastSearch;
    }

    public final List getProfiles() {
        Json json = JsonFactory.create(new JsonConfigurer(22));
        String value = (String) dataStoreClient.dataStore.get(ProfileFields.profiles);
        if (value == null || value.length() == 0) {
            value = null;
        }
        if (value != null) {
            return (List) json.decodeFromString((KSerializer) BuiltinSerializersKt.ListSerializer(Datum.Companion.serializer()), value);
        }
        return null;
    }

    /**
     * Returns null when no profiles are stored, but an empty list when every stored profile is a
     * dependent.
     */
    public final ArrayList getOwnProfiles() {
        Iterable profiles = getProfiles();
        if (profiles != null) {
            ArrayList list = new ArrayList<>();
            for (Object profile : profiles) {
                if (!((Datum) profile).isAorDependent()) {
                    list.add(profile);
                }
            }
            return list;
        }
        return null;
    }

    /**
     * The member's postal code (member_postal_code), the address a price search starts from when it
     * is given none; with none stored, the zip of the user info's primary shipping address
     * (IxriLix.addresses, kept at sign-in). Empty when neither is known.
     */
    public final String getDefaultAddress() {
        String stored = CoroutineLauncher.getPreferences().getString("member_postal_code", "");
        List addresses = IxriLix.getInstance().addresses;
        if ((stored == null || stored.isEmpty()) && addresses != null) {
            for (Object address : addresses) {
                if (((com.ixrilix.modules.login.network.response.UserInfoConsumerAddressModel) address).getPrimaryShipping()) {
                    return ((com.ixrilix.modules.login.network.response.UserInfoConsumerAddressModel) address).getZipcode();
                }
            }
        }
        return stored;
    }

    public final String getMemberId() {
        String value = (String) dataStoreClient.dataStore.get(ProfileFields.memberId);
        return value == null ? "" : value;
    }

    public final boolean hasAccountName() {
        Datum datum = getLoggedInUser();
        String accountName;
        if (datum != null) {
            accountName = DrugPriceUtils.accountName(datum);
        } else {
            accountName = null;
        }
        // True only when the logged-in user exists and has a non-empty account name.
        return !(accountName == null || accountName.length() == 0);
    }

    public final boolean isCommunicationEnabled() {
        // Compared with Boolean.TRUE, so a missing flag reads as false.
        return NullSafe.areEqual(dataStoreClient.dataStore.get(ProfileFields.communicationFlag), Boolean.TRUE);
    }

    /**
     * Pricing is shown unless the member's profile suppresses it (suppress-pricing, as
     * SettingsRepository.isPricingSuppressed reads it); a missing flag leaves pricing on.
     */
    public final boolean isPricingEnabled() {
        return !NullSafe.areEqual(dataStoreClient.dataStore.get(ProfileFields.suppressPricing), Boolean.TRUE);
    }

    public final boolean isFingerPrintEnabled() {
        return NullSafe.areEqual(dataStoreClient.dataStore.get(ProfileFields.fingerPrintEnabled), Boolean.TRUE);
    }

    /**
     * The user type is matched exactly against "MID" and "MI", so case matters.
     */
    public final boolean isMidUser() {
        return NullSafe.areEqual(dataStoreClient.dataStore.get(ProfileFields.userType), "MID");
    }

    public final boolean isMiUser() {
        return NullSafe.areEqual(dataStoreClient.dataStore.get(ProfileFields.userType), "MI");
    }

    public final boolean hasSessionToken() {
        String value = ((IxriLix) ((AppHolderImpl) appHolder).app).lastSearch;
        // A whitespace-only token counts as absent.
        return !(value == null || TextChecks.isBlank(value));
    }

    public final boolean isSpecialtyUser() {
        return NullSafe.areEqual((Boolean) dataStoreClient.dataStore.get(ProfileFields.specialtyUser), Boolean.TRUE);
    }

    public final String getFirstName() {
        String value = (String) dataStoreClient.dataStore.get(ProfileFields.firstName);
        return value == null ? "" : value;
    }

    public final String getLastName() {
        String value = (String) dataStoreClient.dataStore.get(ProfileFields.lastName);
        return value == null ? "" : value;
    }

    public final String getUserName() {
        String value = (String) dataStoreClient.dataStore.get(ProfileFields.userName);
        return value == null ? "" : value;
    }

    public final String getEmail() {
        String value = (String) dataStoreClient.dataStore.get(ProfileFields.email);
        return value == null ? "" : value;
    }

    public final String getClientId() {
        String value = (String) dataStoreClient.dataStore.get(ProfileFields.clientId);
        return value == null ? "" : value;
    }

    // The signed-in user's own values, as stored at login; "" when missing.
    public final String getConsumerGuid() {
        String value = (String) dataStoreClient.dataStore.get(ProfileFields.loggedInMasterPersonId);
        return value == null ? "" : value;
    }

    public final String getAccountName() {
        String value = (String) dataStoreClient.dataStore.get(ProfileFields.loggedInGivenName);
        return value == null ? "" : value;
    }

    public final String getBirthDate() {
        String value = (String) dataStoreClient.dataStore.get(ProfileFields.loggedInBirthDate);
        return value == null ? "" : value;
    }

    public final String getFamilyPosition() {
        String value = (String) dataStoreClient.dataStore.get(ProfileFields.loggedInPersonCode);
        return value == null ? "" : value;
    }

    public final String getPayerCode() {
        String value = (String) dataStoreClient.dataStore.get(ProfileFields.loggedInHqCode);
        return value == null ? "" : value;
    }

    // Ends the communication flow: isCommunicationEnabled reads false afterwards.
    public final void clearFlag() {
        dataStoreClient.dataStore.put(ProfileFields.communicationFlag, Boolean.FALSE);
    }

    // After the account is reloaded with its addresses on file (the MFA screen's user-account
    // step): the address is marked available and the communication flow ends.
    public final void refresh() {
        dataStoreClient.dataStore.put(ProfileFields.addressAvailable, Boolean.TRUE);
        clearFlag();
    }

    /**
     * Ends the order session once an order is submitted (SubmitOrderHandler): the prescriptions
     * picked for a refill order (the barcode refill list) are dropped.
     */
    public static void reset() {
        IxriLix app = IxriLix.instance;
        if (app != null && app.refillPrescriptions != null) {
            app.refillPrescriptions.clear();
        }
    }

    public final void clearFirstLaunch() {
        // Stores false rather than removing the key.
        dataStoreClient.dataStore.put(ProfileFields.firstLaunch, Boolean.FALSE);
    }

    public final void saveDisplayProfile(Datum datum) {
        Json json = JsonFactory.create(new JsonConfigurer(20));
        dataStoreClient.dataStore.put(ProfileFields.displayProfile, json.encodeToString((KSerializer) Datum.Companion.serializer(), datum));
    }

    public final void saveProfiles(List list) {
        Json json = JsonFactory.create(new JsonConfigurer(19));
        // Serialises the whole list and replaces whatever list was stored before.
        dataStoreClient.dataStore.put(ProfileFields.profiles, json.encodeToString((KSerializer) BuiltinSerializersKt.ListSerializer(Datum.Companion.serializer()), list));
    }

    public final boolean isMidOrSpecialtyUser() {
        // Evaluates to true for any MID user, and for MI users who are also specialty users.
        return isMidUser() || isMidUser() && isSpecialtyUser() || isMiUser() && isSpecialtyUser();
    }

    public final String getUserTypeLabel() {
        // Specialty is checked first, so a specialty user of any type gets "MID Specialty". Any
        // user who is neither specialty nor MID, including an unset type, gets "MI".
        if (isSpecialtyUser()) {
            return "MID Specialty";
        }
        if (isMidUser()) {
            return "MID";
        }
        return "MI";
    }

    @Override
    public final boolean isDependentMode() {
        // The signed-in profile is a dependent's or a representative's.
        Datum datum = getLoggedInUser();
        return datum != null && datum.isAorDependent();
    }

    @Override
    public final boolean isSwitchingDisabled() {
        // Nothing to switch to with one stored profile or none.
        List profiles = getProfiles();
        return profiles == null || profiles.size() <= 1;
    }

    // The profile data store, read by key (CommonUtils fills ${...} placeholders from it).
    public final DataStoreClient getPreferenceStore() {
        return dataStoreClient;
    }

    // The profile shown now: the one picked for display, else the one signed in.
    public final Datum getStoredUser() {
        Datum displayed = getDisplayProfile();
        return displayed != null ? displayed : getLoggedInUser();
    }

    // The first consumer's birth date; "" when there is none.
    public final String getDateOfBirth() {
        Datum user = getStoredUser();
        List consumers = user != null ? user.getConsumers() : null;
        if (consumers != null && !consumers.isEmpty()) {
            String birthDate = ((Consumer) consumers.get(0)).getBirthDate();
            return birthDate == null ? "" : birthDate;
        }
        return "";
    }

    public final String getPrimaryEmail() {
        return DrugPriceUtils.getPrimaryEmail(getStoredUser());
    }

    public final String getPersonCode() {
        return DrugPriceUtils.getPersonCode(getStoredUser());
    }

    public final String getHqCode() {
        return DrugPriceUtils.getHqCode(getStoredUser());
    }

    // The checks above under the names other classes call them by.
    public final boolean isMid() {
        return isMidUser();
    }

    public final boolean isMi() {
        return isMiUser();
    }

    public final boolean isSpecialty() {
        return isSpecialtyUser();
    }

    public final boolean isMidOrSpecialty() {
        return isMidOrSpecialtyUser();
    }

    public final String getSpecialtyLabel() {
        return getUserTypeLabel();
    }

    public final String getM3pEnrollmentStatus() {
        return getMp3EnrolledStatus();
    }

    // The key the member's locally kept data is stored under: the master person id.
    public final String getUserKey() {
        String value = (String) dataStoreClient.dataStore.get(ProfileFields.masterPersonId);
        return value == null ? "" : value;
    }

    /** True when the member's profile lets them create prior authorizations ("createPA"). */
    public final boolean hasPriorAuthorizationAccess() {
        return NullSafe.areEqual((Boolean) dataStoreClient.dataStore.get(ProfileFields.createPa), Boolean.TRUE);
    }

    /** The prior authorization menu entry and dashboard widget are hidden for members without access. */
    public final boolean isPriorAuthorizationRestricted() {
        return !hasPriorAuthorizationAccess();
    }
}
