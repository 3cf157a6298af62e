/*
 * Declares a fixed set of typed Ktor attribute keys under which per-user profile, session and
 * feature-flag values are kept on an HttpClient's Attributes, and a routine that removes them
 * again. Each key is built from a name string and a TypeInfo made by typeDescriptor, which pairs
 * the Kotlin class of a boxed Java type with the Kotlin type of its primitive, or of the same
 * class for String keys. All keys are static finals built in source order when the class
 * initializes, and the three aliases near the end reuse earlier key objects instead of making new
 * ones. registerFields takes a client and calls remove once for each key it lists on that client's
 * attributes, and the two getters hand out two of the keys.
 */
package garteto;

import java.util.List;

import io.ktor.client.HttpClient;
import io.ktor.http.HttpHeaders;
import io.ktor.util.AttributeKey;
import io.ktor.util.Attributes;
import io.ktor.util.reflect.TypeInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

/**
 * The class is abstract and holds only static members, so it is reached only through its keys and
 * methods; loading it runs every key initializer once, top to bottom.
 */
public abstract class ProfileFields {
   /**
    * String keys pass String.class twice, so the Kotlin class and the Kotlin type describe the
    * same class; the key carries the quoted name, not the Java field name.
    */
   public static final AttributeKey<String> masterPersonId = new AttributeKey<>("masterPersonId", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> loggedInMasterPersonId = new AttributeKey<>("loggedInMasterPersonId", typeDescriptor(String.class, String.class));
   /**
    * The name here is "GroupId" with a capital G, unlike the camel-case names around it, so
    * anything matching this key by name must use that exact case.
    */
   public static final AttributeKey<String> groupId = new AttributeKey<>("GroupId", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> clientAccountCode = new AttributeKey<>("clientAccountCode", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> memberNo = new AttributeKey<>("memberNo", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> memberId = new AttributeKey<>("memberId", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> userName = new AttributeKey<>("userName", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> userType = new AttributeKey<>("userType", typeDescriptor(String.class, String.class));
   /**
    * Boolean keys pass Boolean.class for the class and boolean.class for the type, so the KClass
    * comes from the wrapper while typeOf is asked about the primitive; if that lookup throws, the
    * key is still built, with a null type.
    */
   public static final AttributeKey<Boolean> specialtyUser = new AttributeKey<>("specialtyUser", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<String> personCode = new AttributeKey<>("personCode", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> divisionId = new AttributeKey<>("divisionId", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> groupCode = new AttributeKey<>("groupCode", typeDescriptor(String.class, String.class));
   /**
    * The name is the upper-case, hyphenated text "X-REQUEST-ID", so the header-style name and the
    * field name xRequestId differ in both case and form.
    */
   public static final AttributeKey<String> xRequestId = new AttributeKey<>("X-REQUEST-ID", typeDescriptor(String.class, String.class));

   static {
      // Reads the shared header list before the Authorization key is created.
      List headerNames = HttpHeaders.INSTANCE.getUnsafeHeadersList();
   }

   /**
    * Java runs static initializers and static blocks in textual order, so the block above finishes
    * before this key and every key below it are constructed; moving either one changes that order.
    */
   public static final AttributeKey<String> authorization = new AttributeKey<>("Authorization", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> headerCode = new AttributeKey<>("headerCode", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> locale = new AttributeKey<>("locale", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> dateOfBirth = new AttributeKey<>("dateOfBirth", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> zoneInfo = new AttributeKey<>("zoneInfo", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> givenName = new AttributeKey<>("givenName", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> fullName = new AttributeKey<>("fullName", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> preferredUserName = new AttributeKey<>("preferredUserName", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> primaryEmail = new AttributeKey<>("primaryEmail", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> email = new AttributeKey<>("email", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> mp3EnrolledStatus = new AttributeKey<>("mp3EnrolledStatus", typeDescriptor(String.class, String.class));
   /**
    * From here some names switch to hyphenated forms such as "phone-number-available", so no
    * single rule maps a field name to its key name; a new key's name has to be copied exactly from
    * whatever writes or reads it.
    */
   public static final AttributeKey<Boolean> phoneNumberAvailable = new AttributeKey<>("phone-number-available", typeDescriptor(Boolean.class, boolean.class));
   // key chosen here: not given in the tree (the profile tab reads whether the email is verified)
   public static final AttributeKey<Boolean> emailVerified = new AttributeKey<>("emailVerified", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<Boolean> addressAvailable = new AttributeKey<>("address-available", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<String> auditUserName = new AttributeKey<>("auditUserName", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> deUserName = new AttributeKey<>("deUserName", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> themeColor = new AttributeKey<>("themeColor", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> logoCustomization = new AttributeKey<>("logoCustomization", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> idCardLogoCustomization = new AttributeKey<>("idCardLogoCustomization", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> mailOrderPharmacy = new AttributeKey<>("mailOrderPharmacy", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> grievances = new AttributeKey<>("grievances", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> helpCenterSuppress = new AttributeKey<>("helpCenterSuppress", typeDescriptor(String.class, String.class));
   public static final AttributeKey<Boolean> moreDocumentSuppress = new AttributeKey<>("moreDocumentSuppress", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<Boolean> isSpecialtyPopupEnabled = new AttributeKey<>("isSpecialtyPopupEnabled", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<String> specialtyPopupDetails = new AttributeKey<>("specialtyPopupDetails", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> redirectPopupText = new AttributeKey<>("redirectPopupText", typeDescriptor(String.class, String.class));
   public static final AttributeKey<Boolean> canShowPromotePreferredPharmacies = new AttributeKey<>("canShowPromotePreferredPharmacies", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<Boolean> canShowPlanAmount = new AttributeKey<>("canShowPlanAmount", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<Boolean> isPharmacyMailOrderNpi = new AttributeKey<>("isPharmacyMailOrderNpi", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<String> pharmacyMailOrderNpiDetails = new AttributeKey<>("pharmacyMailOrderNpiDetails", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> pharmacyLocatorCustomName = new AttributeKey<>("pharmacyLocatorCustomName", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> ndcGcn = new AttributeKey<>("ndcGcn", typeDescriptor(String.class, String.class));
   public static final AttributeKey<Boolean> isHideChangePasswordMenu = new AttributeKey<>("isHideChangePasswordMenu", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<Boolean> canShowExtraHamburgerMenu = new AttributeKey<>("canShowExtraHamburgerMenu", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<String> extraHamburgerMenu = new AttributeKey<>("extraHamburgerMenu", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> featureSuppression = new AttributeKey<>("featureSuppression", typeDescriptor(String.class, String.class));
   public static final AttributeKey<Boolean> isVaccineSuppress = new AttributeKey<>("isVaccineSuppress", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<Boolean> isPaperlessEnrolled = new AttributeKey<>("isPaperlessEnrolled", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<String> vaccineConfigLevel = new AttributeKey<>("vaccineConfigLevel", typeDescriptor(String.class, String.class));
   public static final AttributeKey<Boolean> isEnableSpanishMenu = new AttributeKey<>("isEnableSpanishMenu", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<String> futureBenefitStartDate = new AttributeKey<>("futureBenefitStartDate", typeDescriptor(String.class, String.class));
   public static final AttributeKey<Boolean> canShowFutureBenefit = new AttributeKey<>("canShowFutureBenefit", typeDescriptor(Boolean.class, boolean.class));
   /**
    * The field is coPayAmountAsPdf but the name ends in upper-case "PDF"; code that matches by
    * name must use "coPayAmountAsPDF".
    */
   public static final AttributeKey<String> coPayAmountAsPdf = new AttributeKey<>("coPayAmountAsPDF", typeDescriptor(String.class, String.class));
   public static final AttributeKey<Boolean> isCopaySuppress = new AttributeKey<>("isCopaySuppress", typeDescriptor(Boolean.class, boolean.class));
   /**
    * Integer keys pair Integer.class with int.class; this one, dawCodeFindDrug and cartCount are
    * the three keys typed this way, so values stored under them must be Integer.
    */
   public static final AttributeKey<Integer> dawCode = new AttributeKey<>("dawCode", typeDescriptor(Integer.class, int.class));
   public static final AttributeKey<Integer> dawCodeFindDrug = new AttributeKey<>("dawCodeFindDrug", typeDescriptor(Integer.class, int.class));
   public static final AttributeKey<Boolean> eobEnabled = new AttributeKey<>("eob-enabled", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<Boolean> isPartDUser = new AttributeKey<>("isPartDUser", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<String> benefitCardDetails = new AttributeKey<>("benefitCardDetails", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> benefitCardPlanName = new AttributeKey<>("benefitCardPlanName", typeDescriptor(String.class, String.class));
   /**
    * As with coPayAmountAsPdf, the field is createPa but the name is "createPA".
    */
   public static final AttributeKey<Boolean> createPa = new AttributeKey<>("createPA", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<String> applyUploadDocuments = new AttributeKey<>("applyUploadDocuments", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> applyUploadPage = new AttributeKey<>("applyUploadPage", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> disclaimerCustomization = new AttributeKey<>("disclaimerCustomization", typeDescriptor(String.class, String.class));
   /**
    * The only Long key, pairing Long.class with long.class, so its stored value must be a Long and
    * not an Integer.
    */
   public static final AttributeKey<Long> renewTokenExpireTime = new AttributeKey<>("renewTokenExpireTime", typeDescriptor(Long.class, long.class));
   public static final AttributeKey<String> loggedInEmail = new AttributeKey<>("logged-in-email", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> loggedInBirthDate = new AttributeKey<>("logged-in-birth-date", typeDescriptor(String.class, String.class));
   public static final AttributeKey<Boolean> communicationFlag = new AttributeKey<>("communication-flag", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<String> familyName = new AttributeKey<>("family-name", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> loggedInFamilyName = new AttributeKey<>("logged-in-family-name", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> loggedInGivenName = new AttributeKey<>("logged-in-given-name", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> loggedInPersonCode = new AttributeKey<>("logged-in-person-code", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> loggedInHqCode = new AttributeKey<>("logged-in-hq-code", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> loggedInMemberNumber = new AttributeKey<>("logged-in-member-number", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> loggedInMemberId = new AttributeKey<>("logged-in-member-id", typeDescriptor(String.class, String.class));
   /**
    * Named in camel case, "loggedInFullName", while the other logged-in keys around it use
    * hyphens, e.g. "logged-in-member-id".
    */
   public static final AttributeKey<String> loggedInFullName = new AttributeKey<>("loggedInFullName", typeDescriptor(String.class, String.class));
   public static final AttributeKey<Boolean> suppressPricing = new AttributeKey<>("suppress-pricing", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<Boolean> futureBenefitsStatus = new AttributeKey<>("future-benefits-status", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<String> searchLocation = new AttributeKey<>("search-location", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> currentLocation = new AttributeKey<>("current-location", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> myPharmacyNpi = new AttributeKey<>("my-pharmacy-npi", typeDescriptor(String.class, String.class));
   public static final AttributeKey<Boolean> elixirUser = new AttributeKey<>("elixir-user", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<Boolean> fingerPrintEnabled = new AttributeKey<>("finger-print-enabled", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<String> suppressSaving = new AttributeKey<>("suppress-saving", typeDescriptor(String.class, String.class));
   /**
    * Typed Integer like dawCode; registerFields removes this key first.
    */
   public static final AttributeKey<Integer> cartCount = new AttributeKey<>("cart-count", typeDescriptor(Integer.class, int.class));
   public static final AttributeKey<Boolean> promoteCloseDoorPharmacy = new AttributeKey<>("promote-close-door-pharmacy", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<Boolean> helpCenterEmailSuppressed = new AttributeKey<>("help-center-email-suppressed", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<String> helpCenterEmail = new AttributeKey<>("help-center-email", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> helpCenterPhone = new AttributeKey<>("help-center-phone", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> helpCenterContent = new AttributeKey<>("help-center-content", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> aliasName = new AttributeKey<>("alias-name", typeDescriptor(String.class, String.class));
   /**
    * registerFields removes this key rather than setting it to false, so after logout a reader
    * finds no value at all instead of false.
    */
   public static final AttributeKey<Boolean> loggedIn = new AttributeKey<>("logged-in", typeDescriptor(Boolean.class, boolean.class));
   public static final AttributeKey<String> profiles = new AttributeKey<>("profiles", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> displayProfile = new AttributeKey<>("display-profile", typeDescriptor(String.class, String.class));
   public static final AttributeKey<String> loginType = new AttributeKey<>("login-type", typeDescriptor(String.class, String.class));
   // Keys above under the names UserAccountStore reads them by.
   public static final AttributeKey<String> firstName = givenName;
   public static final AttributeKey<String> lastName = familyName;
   /**
    * clientId is the same object as clientAccountCode, so the single remove of clientAccountCode
    * in registerFields also clears what clientId reads; in the same way givenName and familyName
    * cover firstName and lastName.
    */
   public static final AttributeKey<String> clientId = clientAccountCode;
   // The member's client name the feedback form shows (LegacyFeedbackFragment); key chosen here:
   // not given in the tree, and no profile step stores it.
   public static final AttributeKey<String> CLIENT_NAME = new AttributeKey<>("client-name", typeDescriptor(String.class, String.class));
   // Stored false once the first launch is over (UserAccountStore.clearFirstLaunch).
   public static final AttributeKey<Boolean> firstLaunch = new AttributeKey<>("first-launch", typeDescriptor(Boolean.class, boolean.class));

   // Pairs the Kotlin class with its Kotlin type; the type stays null when it cannot be resolved.
   private static TypeInfo typeDescriptor(Class boxedType, Class valueType) {
      // The KClass always comes from the boxed class, so a primitive-valued key such as dawCode
      // still gets the KClass for Integer.
      KClass kotlinClass = Reflection.getOrCreateKotlinClass(boxedType);
      KType kotlinType = null;
      try {
         // typeOf receives valueType, which is the primitive class for number and flag keys
         // (int.class for dawCode); any Throwable, Errors included, is caught, so a failed lookup
         // leaves a null type instead of aborting class initialization with an
         // ExceptionInInitializerError.
         kotlinType = Reflection.typeOf(valueType);
      } catch (Throwable ignored) {
      }
      // A new TypeInfo is built for every key, even when two keys share the same pair of classes.
      return new TypeInfo(kotlinClass, kotlinType);
   }

   /**
    * Removes the keys from the client's attributes (LogoutViewModel calls it on logout). Only keys
    * listed here are removed, so a new field must also be added to this list. The call order here
    * differs from the declaration order.
    */
   public static final void registerFields(HttpClient client) {
      // A null client throws here, before any key is removed.
      Intrinsics.checkNotNullParameter(client, "<this>");
      // Every removal goes through this one Attributes object; the method reads no values and
      // stores none, so afterwards each listed key is absent whether or not it was ever set.
      Attributes tracker = client.getAttributes();
      // The first ten removals, from cartCount to phoneNumberAvailable, cover keys declared
      // further down before the list returns to masterPersonId; each remove touches only its own
      // key, so the order does not change the final state.
      tracker.remove(cartCount);
      tracker.remove(specialtyUser);
      tracker.remove(elixirUser);
      tracker.remove(myPharmacyNpi);
      tracker.remove(searchLocation);
      tracker.remove(currentLocation);
      tracker.remove(suppressPricing);
      tracker.remove(futureBenefitsStatus);
      tracker.remove(addressAvailable);
      tracker.remove(phoneNumberAvailable);
      // From here the list mostly follows declaration order, but loggedInFullName,
      // preferredUserName, email, emailVerified and eobEnabled sit elsewhere, so checking whether
      // a key is covered means searching the whole list, not its place in declaration order.
      tracker.remove(masterPersonId);
      tracker.remove(loggedInMasterPersonId);
      tracker.remove(groupId);
      tracker.remove(clientAccountCode);
      tracker.remove(memberNo);
      tracker.remove(memberId);
      tracker.remove(userName);
      tracker.remove(userType);
      tracker.remove(personCode);
      tracker.remove(divisionId);
      tracker.remove(groupCode);
      tracker.remove(xRequestId);
      tracker.remove(authorization);
      tracker.remove(headerCode);
      tracker.remove(locale);
      // loggedInFullName is removed here, away from the other logged-in keys, and is a distinct
      // key from fullName removed just below.
      tracker.remove(loggedInFullName);
      tracker.remove(dateOfBirth);
      tracker.remove(zoneInfo);
      tracker.remove(givenName);
      tracker.remove(fullName);
      tracker.remove(primaryEmail);
      tracker.remove(mp3EnrolledStatus);
      tracker.remove(auditUserName);
      tracker.remove(deUserName);
      tracker.remove(themeColor);
      tracker.remove(logoCustomization);
      tracker.remove(idCardLogoCustomization);
      tracker.remove(mailOrderPharmacy);
      tracker.remove(grievances);
      tracker.remove(helpCenterSuppress);
      tracker.remove(moreDocumentSuppress);
      tracker.remove(isSpecialtyPopupEnabled);
      tracker.remove(specialtyPopupDetails);
      tracker.remove(redirectPopupText);
      tracker.remove(canShowPromotePreferredPharmacies);
      tracker.remove(canShowPlanAmount);
      tracker.remove(isPharmacyMailOrderNpi);
      tracker.remove(pharmacyMailOrderNpiDetails);
      tracker.remove(pharmacyLocatorCustomName);
      tracker.remove(ndcGcn);
      tracker.remove(isHideChangePasswordMenu);
      tracker.remove(canShowExtraHamburgerMenu);
      tracker.remove(extraHamburgerMenu);
      tracker.remove(featureSuppression);
      tracker.remove(isVaccineSuppress);
      tracker.remove(isPaperlessEnrolled);
      tracker.remove(vaccineConfigLevel);
      tracker.remove(isEnableSpanishMenu);
      tracker.remove(futureBenefitStartDate);
      tracker.remove(canShowFutureBenefit);
      tracker.remove(coPayAmountAsPdf);
      tracker.remove(isCopaySuppress);
      tracker.remove(dawCode);
      tracker.remove(dawCodeFindDrug);
      tracker.remove(isPartDUser);
      tracker.remove(benefitCardDetails);
      tracker.remove(benefitCardPlanName);
      tracker.remove(createPa);
      tracker.remove(applyUploadDocuments);
      tracker.remove(applyUploadPage);
      tracker.remove(disclaimerCustomization);
      tracker.remove(renewTokenExpireTime);
      // The logged-in-* keys removed from here through loggedInMemberId are separate keys from
      // their unprefixed forms (loggedInFamilyName versus familyName), so each form needs its own
      // remove.
      tracker.remove(loggedInEmail);
      tracker.remove(loggedInBirthDate);
      tracker.remove(communicationFlag);
      tracker.remove(familyName);
      tracker.remove(loggedInFamilyName);
      tracker.remove(loggedInGivenName);
      tracker.remove(loggedInPersonCode);
      tracker.remove(loggedInHqCode);
      tracker.remove(loggedInMemberNumber);
      tracker.remove(loggedInMemberId);
      tracker.remove(suppressSaving);
      tracker.remove(promoteCloseDoorPharmacy);
      tracker.remove(helpCenterEmailSuppressed);
      tracker.remove(helpCenterEmail);
      tracker.remove(helpCenterPhone);
      tracker.remove(helpCenterContent);
      // After this remove, loggedIn has no value at all rather than false, which matters to any
      // reader that treats a missing value differently from false.
      tracker.remove(loggedIn);
      tracker.remove(profiles);
      tracker.remove(displayProfile);
      tracker.remove(aliasName);
      tracker.remove(loginType);
      // email, preferredUserName, emailVerified and eobEnabled come last although they are
      // declared much earlier; a key has to appear somewhere in this list, in any position, to be
      // cleared.
      tracker.remove(email);
      tracker.remove(preferredUserName);
      tracker.remove(emailVerified);
      tracker.remove(eobEnabled);
      // CLIENT_NAME is the final removal, and firstLaunch appears nowhere in the list, so the
      // value stored under it stays on the client after this method returns.
      tracker.remove(CLIENT_NAME);
   }

   /**
    * Returns the same static object as clientAccountCode, and therefore also the clientId alias,
    * giving callers method-style access to that key.
    */
   public static final AttributeKey<String> getClientAccountCode() {
      return clientAccountCode;
   }

   /**
    * Returns the isPartDUser key object itself, typed Boolean, so any value read or stored through
    * it is a boxed Boolean.
    */
   public static final AttributeKey<Boolean> getIsPartDUser() {
      return isPartDUser;
   }
}
