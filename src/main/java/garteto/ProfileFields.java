package garteto;

import java.util.List;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.okhttp.OkHttp;

/**
 * Declares the profile and header keys as shared constants and registers them on a client's
 * tracker. Every member is static, and the class is abstract, so it cannot be instantiated.
 */
public abstract class ProfileFields {
   /**
    * Each key pairs its name with a descriptor built from a boxed class and a value type. String
    * keys pass String.class twice because String has no primitive form. Boolean, Integer and Long
    * keys pair the boxed class with its primitive.
    */
   public static final AnalyticsKey masterPersonId = new AnalyticsKey("masterPersonId", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey loggedInMasterPersonId = new AnalyticsKey("loggedInMasterPersonId", typeDescriptor(String.class, String.class));
   /**
    * The quoted string is the key, not the field name. For example, groupId maps to "GroupId",
    * createPa to "createPA" and coPayAmountAsPdf to "coPayAmountAsPDF". Renaming a field leaves
    * the key unchanged, while editing the string changes it.
    */
   public static final AnalyticsKey groupId = new AnalyticsKey("GroupId", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey clientAccountCode = new AnalyticsKey("clientAccountCode", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey memberNo = new AnalyticsKey("memberNo", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey memberId = new AnalyticsKey("memberId", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey userName = new AnalyticsKey("userName", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey userType = new AnalyticsKey("userType", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey specialtyUser = new AnalyticsKey("specialtyUser", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey personCode = new AnalyticsKey("personCode", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey divisionId = new AnalyticsKey("divisionId", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey groupCode = new AnalyticsKey("groupCode", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey xRequestId = new AnalyticsKey("X-REQUEST-ID", typeDescriptor(String.class, String.class));

   static {
      // Reads the shared header list before the Authorization key is created.
      List headerNames = HeaderNames.all;
   }

   /**
    * Static initializers run in source order, so this key is built only after the block above has
    * read HeaderNames.all. Moving this field above the block would reverse that order.
    */
   public static final AnalyticsKey authorization = new AnalyticsKey("Authorization", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey headerCode = new AnalyticsKey("headerCode", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey locale = new AnalyticsKey("locale", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey dateOfBirth = new AnalyticsKey("dateOfBirth", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey zoneInfo = new AnalyticsKey("zoneInfo", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey givenName = new AnalyticsKey("givenName", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey fullName = new AnalyticsKey("fullName", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey preferredUserName = new AnalyticsKey("preferredUserName", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey primaryEmail = new AnalyticsKey("primaryEmail", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey email = new AnalyticsKey("email", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey mp3EnrolledStatus = new AnalyticsKey("mp3EnrolledStatus", typeDescriptor(String.class, String.class));
   /**
    * Names here mix camelCase and hyphenated forms such as "phone-number-available". Keep each
    * string exactly as written, since a changed spelling is a different name.
    */
   public static final AnalyticsKey phoneNumberAvailable = new AnalyticsKey("phone-number-available", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey addressAvailable = new AnalyticsKey("address-available", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey auditUserName = new AnalyticsKey("auditUserName", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey deUserName = new AnalyticsKey("deUserName", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey themeColor = new AnalyticsKey("themeColor", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey logoCustomization = new AnalyticsKey("logoCustomization", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey idCardLogoCustomization = new AnalyticsKey("idCardLogoCustomization", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey mailOrderPharmacy = new AnalyticsKey("mailOrderPharmacy", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey grievances = new AnalyticsKey("grievances", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey helpCenterSuppress = new AnalyticsKey("helpCenterSuppress", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey moreDocumentSuppress = new AnalyticsKey("moreDocumentSuppress", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey isSpecialtyPopupEnabled = new AnalyticsKey("isSpecialtyPopupEnabled", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey specialtyPopupDetails = new AnalyticsKey("specialtyPopupDetails", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey redirectPopupText = new AnalyticsKey("redirectPopupText", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey canShowPromotePreferredPharmacies = new AnalyticsKey("canShowPromotePreferredPharmacies", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey canShowPlanAmount = new AnalyticsKey("canShowPlanAmount", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey isPharmacyMailOrderNpi = new AnalyticsKey("isPharmacyMailOrderNpi", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey pharmacyMailOrderNpiDetails = new AnalyticsKey("pharmacyMailOrderNpiDetails", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey pharmacyLocatorCustomName = new AnalyticsKey("pharmacyLocatorCustomName", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey ndcGcn = new AnalyticsKey("ndcGcn", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey isHideChangePasswordMenu = new AnalyticsKey("isHideChangePasswordMenu", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey canShowExtraHamburgerMenu = new AnalyticsKey("canShowExtraHamburgerMenu", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey extraHamburgerMenu = new AnalyticsKey("extraHamburgerMenu", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey featureSuppression = new AnalyticsKey("featureSuppression", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey isVaccineSuppress = new AnalyticsKey("isVaccineSuppress", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey vaccineConfigLevel = new AnalyticsKey("vaccineConfigLevel", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey isEnableSpanishMenu = new AnalyticsKey("isEnableSpanishMenu", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey futureBenefitStartDate = new AnalyticsKey("futureBenefitStartDate", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey canShowFutureBenefit = new AnalyticsKey("canShowFutureBenefit", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey coPayAmountAsPdf = new AnalyticsKey("coPayAmountAsPDF", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey isCopaySuppress = new AnalyticsKey("isCopaySuppress", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey dawCode = new AnalyticsKey("dawCode", typeDescriptor(Integer.class, int.class));
   public static final AnalyticsKey dawCodeFindDrug = new AnalyticsKey("dawCodeFindDrug", typeDescriptor(Integer.class, int.class));
   public static final AnalyticsKey eobEnabled = new AnalyticsKey("eob-enabled", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey isPartDUser = new AnalyticsKey("isPartDUser", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey benefitCardDetails = new AnalyticsKey("benefitCardDetails", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey benefitCardPlanName = new AnalyticsKey("benefitCardPlanName", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey createPa = new AnalyticsKey("createPA", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey applyUploadDocuments = new AnalyticsKey("applyUploadDocuments", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey applyUploadPage = new AnalyticsKey("applyUploadPage", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey disclaimerCustomization = new AnalyticsKey("disclaimerCustomization", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey renewTokenExpireTime = new AnalyticsKey("renewTokenExpireTime", typeDescriptor(Long.class, long.class));
   public static final AnalyticsKey loggedInEmail = new AnalyticsKey("logged-in-email", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey loggedInBirthDate = new AnalyticsKey("logged-in-birth-date", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey communicationFlag = new AnalyticsKey("communication-flag", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey familyName = new AnalyticsKey("family-name", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey loggedInFamilyName = new AnalyticsKey("logged-in-family-name", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey loggedInGivenName = new AnalyticsKey("logged-in-given-name", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey loggedInPersonCode = new AnalyticsKey("logged-in-person-code", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey loggedInHqCode = new AnalyticsKey("logged-in-hq-code", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey loggedInMemberNumber = new AnalyticsKey("logged-in-member-number", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey loggedInMemberId = new AnalyticsKey("logged-in-member-id", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey loggedInFullName = new AnalyticsKey("loggedInFullName", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey suppressPricing = new AnalyticsKey("suppress-pricing", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey futureBenefitsStatus = new AnalyticsKey("future-benefits-status", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey searchLocation = new AnalyticsKey("search-location", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey currentLocation = new AnalyticsKey("current-location", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey myPharmacyNpi = new AnalyticsKey("my-pharmacy-npi", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey elixirUser = new AnalyticsKey("elixir-user", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey fingerPrintEnabled = new AnalyticsKey("finger-print-enabled", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey suppressSaving = new AnalyticsKey("suppress-saving", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey cartCount = new AnalyticsKey("cart-count", typeDescriptor(Integer.class, int.class));
   public static final AnalyticsKey promoteCloseDoorPharmacy = new AnalyticsKey("promote-close-door-pharmacy", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey helpCenterEmailSuppressed = new AnalyticsKey("help-center-email-suppressed", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey helpCenterEmail = new AnalyticsKey("help-center-email", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey helpCenterPhone = new AnalyticsKey("help-center-phone", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey helpCenterContent = new AnalyticsKey("help-center-content", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey aliasName = new AnalyticsKey("alias-name", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey loggedIn = new AnalyticsKey("logged-in", typeDescriptor(Boolean.class, boolean.class));
   public static final AnalyticsKey profiles = new AnalyticsKey("profiles", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey displayProfile = new AnalyticsKey("display-profile", typeDescriptor(String.class, String.class));
   public static final AnalyticsKey loginType = new AnalyticsKey("login-type", typeDescriptor(String.class, String.class));

   // Pairs the Kotlin class with its Kotlin type; the type stays null when it cannot be resolved.
   private static TypeDescriptor typeDescriptor(Class boxedType, Class valueType) {
      // The class is always resolved from the boxed type. Only the type lookup from valueType sits
      // inside the try.
      RuntimeClass kotlinClass = Reflection.getOrCreateKotlinClass(boxedType);
      RuntimeType kotlinType = null;
      try {
         // The catch takes every Throwable, including errors. A type that cannot be resolved
         // therefore leaves kotlinType null instead of failing class initialization, which would
         // make every key in this class unusable.
         kotlinType = Reflection.typeOf(valueType);
      } catch (Throwable ignored) {
      }
      return new TypeDescriptor(kotlinClass, kotlinType);
   }

   /**
    * Registers keys on the client's tracker. Only keys passed to register here are registered, so
    * a new field must also be added to this list. The call order here differs from the declaration
    * order.
    */
   public static final void registerFields(AnalyticsAccessHelper client) {
      // A null client throws here, before any key is registered.
      Intrinsics.checkParameterNotNull("<this>", client);
      AnalyticsTracker3 tracker = client.tracker;
      tracker.register(cartCount);
      tracker.register(specialtyUser);
      tracker.register(elixirUser);
      tracker.register(myPharmacyNpi);
      tracker.register(searchLocation);
      tracker.register(currentLocation);
      tracker.register(suppressPricing);
      tracker.register(futureBenefitsStatus);
      tracker.register(addressAvailable);
      tracker.register(phoneNumberAvailable);
      tracker.register(masterPersonId);
      tracker.register(loggedInMasterPersonId);
      tracker.register(groupId);
      tracker.register(clientAccountCode);
      tracker.register(memberNo);
      tracker.register(memberId);
      tracker.register(userName);
      tracker.register(userType);
      tracker.register(personCode);
      tracker.register(divisionId);
      tracker.register(groupCode);
      tracker.register(xRequestId);
      tracker.register(authorization);
      tracker.register(headerCode);
      tracker.register(locale);
      tracker.register(loggedInFullName);
      tracker.register(dateOfBirth);
      tracker.register(zoneInfo);
      tracker.register(givenName);
      tracker.register(fullName);
      tracker.register(primaryEmail);
      tracker.register(mp3EnrolledStatus);
      tracker.register(auditUserName);
      tracker.register(deUserName);
      tracker.register(themeColor);
      tracker.register(logoCustomization);
      tracker.register(idCardLogoCustomization);
      tracker.register(mailOrderPharmacy);
      tracker.register(grievances);
      tracker.register(helpCenterSuppress);
      tracker.register(moreDocumentSuppress);
      tracker.register(isSpecialtyPopupEnabled);
      tracker.register(specialtyPopupDetails);
      tracker.register(redirectPopupText);
      tracker.register(canShowPromotePreferredPharmacies);
      tracker.register(canShowPlanAmount);
      tracker.register(isPharmacyMailOrderNpi);
      tracker.register(pharmacyMailOrderNpiDetails);
      tracker.register(pharmacyLocatorCustomName);
      tracker.register(ndcGcn);
      tracker.register(isHideChangePasswordMenu);
      tracker.register(canShowExtraHamburgerMenu);
      tracker.register(extraHamburgerMenu);
      tracker.register(featureSuppression);
      tracker.register(isVaccineSuppress);
      tracker.register(vaccineConfigLevel);
      tracker.register(isEnableSpanishMenu);
      tracker.register(futureBenefitStartDate);
      tracker.register(canShowFutureBenefit);
      tracker.register(coPayAmountAsPdf);
      tracker.register(isCopaySuppress);
      tracker.register(dawCode);
      tracker.register(dawCodeFindDrug);
      tracker.register(isPartDUser);
      tracker.register(benefitCardDetails);
      tracker.register(benefitCardPlanName);
      tracker.register(createPa);
      tracker.register(applyUploadDocuments);
      tracker.register(applyUploadPage);
      tracker.register(disclaimerCustomization);
      tracker.register(renewTokenExpireTime);
      tracker.register(loggedInEmail);
      tracker.register(loggedInBirthDate);
      tracker.register(communicationFlag);
      tracker.register(familyName);
      tracker.register(loggedInFamilyName);
      tracker.register(loggedInGivenName);
      tracker.register(loggedInPersonCode);
      tracker.register(loggedInHqCode);
      tracker.register(loggedInMemberNumber);
      tracker.register(loggedInMemberId);
      tracker.register(suppressSaving);
      tracker.register(promoteCloseDoorPharmacy);
      tracker.register(helpCenterEmailSuppressed);
      tracker.register(helpCenterEmail);
      tracker.register(helpCenterPhone);
      tracker.register(helpCenterContent);
      tracker.register(loggedIn);
      tracker.register(profiles);
      tracker.register(displayProfile);
      tracker.register(aliasName);
      tracker.register(loginType);
   }

   public static final AnalyticsKey getClientAccountCode() {
      return clientAccountCode;
   }

   public static final AnalyticsKey getIsPartDUser() {
      return isPartDUser;
   }

   /**
    * Builds a client with Ktor's HttpClient(engineFactory, block): name and block configure a
    * fresh HttpClientConfig (SwitchLambda 14), then the engine is created from the finished
    * engine configuration, and the engine is closed when the client's job completes. The engine
    * is OkHttp.
    */
   public static final HttpClient createClient(String name, Function2 block) {
      SwitchLambda configBlock = new SwitchLambda(14, name, block);
      return HttpClientKt.HttpClient(OkHttp.INSTANCE, configBlock);
   }

   /**
    * Only bit 0 of mask matters. With mask 1 or 3, the name is dropped and null is passed; with
    * mask 0 or 2, the given name is used. The block is always a new LambdaDispatcher(14).
    */
   public static HttpClient createClientDefault(int mask, String name) {
      return createClient((mask & 1) != 0 ? null : name, new LambdaDispatcher(14));
   }
}
