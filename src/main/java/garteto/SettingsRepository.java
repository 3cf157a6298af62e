/*
 * Reads the member's profile and branding settings from the Attributes of an HttpClient and turns
 * them into values for the UI. It returns strings with fallbacks, boolean flags that count only an
 * explicit TRUE, suppression and customization models decoded from JSON, and theme colors derived
 * from a stored hex value. Several feature checks do not read this instance but resolve the
 * StateHolder2 bean from Koin and cast it to SettingsRepository, so Koin must hold one. Two flags
 * come from Firebase Remote Config, and nothing is cached: every call reads the attributes again.
 */
package garteto;

import io.ktor.util.AttributeKey;

import android.graphics.Color;

import com.ixrilix.modules.alertsnotification.models.DisclaimerCustomisation;
import com.ixrilix.modules.alertsnotification.models.FeatureSuppression;
import com.ixrilix.modules.alertsnotification.models.HelpCenterSuppression;
import com.ixrilix.modules.alertsnotification.models.SavingsSuppression;
import com.ixrilix.modules.benefitcard.models.BenefitCardSuppression;
import com.ixrilix.modules.home.models.LogoConfigurationV2Model;
import io.ktor.client.HttpClient;
import io.ktor.util.Attributes;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import androidx.core.graphics.ColorUtils;

public final class SettingsRepository implements StateHolder2, ThemeProvider {
    /**
     * The client's Attributes act as the key-value store; every getter reads a ProfileFields key
     * from them.
     */
    public final HttpClient preferences;

    public SettingsRepository(HttpClient httpClient) {
        this.preferences = httpClient;
    }

    // The stored profile fields, read by key (CommonUtils reads the specialty popup details).
    public final DataStoreClient getPreferenceStore() {
        // Each call wraps the same client in a new DataStoreClient.
        return new DataStoreClient(this.preferences);
    }

    // The same stored fields under the name the help center page reads them by.
    public final DataStoreClient getDataSource() {
        return getPreferenceStore();
    }

    public final String getBrandName() {
        // The logo customization JSON, passed through normalizeJson; getLogoConfiguration treats a
        // "{}" result as absent.
        return CoroutineLauncher.normalizeJson(this.preferences.getAttributes().getOrNull(ProfileFields.logoCustomization));
    }

    public final String getSupportText() {
        String str = this.preferences.getAttributes().getOrNull(ProfileFields.pharmacyLocatorCustomName);
        // A missing custom name gives "".
        return str == null ? "" : str;
    }

    public final String getAlternateText() {
        HttpClient preferences = this.preferences;
        // The details are returned only when the flag is exactly TRUE; null or FALSE give "" even
        // if details are stored.
        if (Intrinsics.areEqual((Boolean) preferences.getAttributes().getOrNull(ProfileFields.isPharmacyMailOrderNpi), Boolean.TRUE)) {
            String str = preferences.getAttributes().getOrNull(ProfileFields.pharmacyMailOrderNpiDetails);
            return str == null ? "" : str;
        } else {
            return "";
        }
    }

    public final String getPrimaryColorHex() {
        // The stored color is used only when hasCustomColor holds; otherwise, and for a null
        // value, the default "#240644" applies.
        String color = hasCustomColor() ? this.preferences.getAttributes().getOrNull(ProfileFields.themeColor) : "#240644";
        if (color == null) {
            color = "#240644";
        }
        // The stored value may carry extra parts separated by '|'; only the first one is the color
        return StringUtils.trim(new Regex("\\|").split(color, 0).toArray(new String[0])[0]).toString();
    }

    public final int getPrimaryColor() {
        // Color.parseColor throws IllegalArgumentException if the hex string is not a valid color.
        return Color.parseColor(getPrimaryColorHex());
    }

    /** The pharmacy's configured mail-order NPI details, or "" when none is set. */
    public final String getConfiguredNpi() {
        return getAlternateText();
    }

    public final String getFallbackText() {
        // The vaccine config level, or null while vaccines are suppressed.
        return !isVaccineSuppressed() ? this.preferences.getAttributes().getOrNull(ProfileFields.vaccineConfigLevel) : null;
    }

    public final String getOptionalText() {
        HttpClient preferences = this.preferences;
        // The copay PDF value, unless copay suppression is exactly TRUE, which gives null.
        return !Intrinsics.areEqual((Boolean) preferences.getAttributes().getOrNull(ProfileFields.isCopaySuppress), Boolean.TRUE) ? (String) preferences.getAttributes().getOrNull(ProfileFields.coPayAmountAsPdf) : null;
    }

    public final String getPriorityValue() {
        HttpClient preferences = this.preferences;
        // The find-drug DAW code is used first, then the general DAW code, then 1, and -1 counts
        // as unset in either. For example, find-drug -1 with DAW 2 gives "2", and both null or
        // both -1 give "1".
        Object findDrugValue = preferences.getAttributes().getOrNull(ProfileFields.dawCodeFindDrug);
        Integer findDrugCode = (Integer) findDrugValue;
        Integer validFindDrugCode = (Integer) (findDrugCode != null && findDrugCode.intValue() == -1 ? null : findDrugValue);
        int intValue;
        if (validFindDrugCode != null) {
            intValue = validFindDrugCode;
        } else {
            Object dawValue = preferences.getAttributes().getOrNull(ProfileFields.dawCode);
            Integer dawCode = (Integer) dawValue;
            Integer validDawCode = (Integer) (dawCode == null || dawCode.intValue() != -1 ? dawValue : null);
            intValue = validDawCode != null ? validDawCode.intValue() : 1;
        }
        return String.valueOf(intValue);
    }

    public final String getRawText() {
        // The stored future benefit start date, or null when none is stored.
        return this.preferences.getAttributes().getOrNull(ProfileFields.futureBenefitStartDate);
    }

    public final boolean hasCustomColor() {
        Attributes preferenceStore = this.preferences.getAttributes();
        AttributeKey analyticsKey = ProfileFields.themeColor;
        CharSequence charSequence = (CharSequence) preferenceStore.getOrNull(analyticsKey);
        // A null or blank theme color is never custom.
        if (charSequence != null && !StringUtils.isBlank(charSequence)) {
            Object value = preferenceStore.getOrNull(analyticsKey);
            String themeColor = (String) value;
            String nonBlankColor = (String) (themeColor == null || StringUtils.isBlank(themeColor) ? null : value);
            // The color is custom only if its first '|' part, trimmed, differs from the default;
            // "#240644|x" counts as not custom, "#112233" as custom.
            if (!Intrinsics.areEqual(nonBlankColor != null ? StringUtils.trim(new Regex("\\|").split(nonBlankColor, 0).toArray(new String[0])[0]).toString() : null, "#240644")) {
                return true;
            }
        }
        return false;
    }

    public final String getNormalizedText() {
        // Text is returned only when both future-benefit flags are TRUE and the stored date is
        // non-blank and neither "N/A" nor "NA"; any other case gives null.
        if (isFutureBenefitsStatusEnabled() && canShowFutureBenefit()) {
            String rawText = getRawText();
            if (rawText != null && !StringUtils.isBlank(rawText)) {
                String text = getRawText();
                if (!Intrinsics.areEqual(text, "N/A") && !Intrinsics.areEqual(text, "NA")) {
                    // The value returned comes from the Koin-resolved repository, not from this
                    // instance.
                    return ((SettingsRepository) KoinHolder.get().get(JvmClassMappingKt.getKotlinClass(StateHolder2.class), null, null)).getRawText();
                }
            }
        }
        return null;
    }

    public final boolean isVaccineSuppressed() {
        // Like the other boolean getters, a missing key or FALSE gives false; only Boolean.TRUE
        // counts.
        return Intrinsics.areEqual((Boolean) this.preferences.getAttributes().getOrNull(ProfileFields.isVaccineSuppress), Boolean.TRUE);
    }

    // The drawer lists vaccines unless the profile suppresses them.
    public final boolean isVaccinesEnabled() {
        return !isVaccineSuppressed();
    }

    public final boolean canShowPromotePreferredPharmacies() {
        return Intrinsics.areEqual((Boolean) this.preferences.getAttributes().getOrNull(ProfileFields.canShowPromotePreferredPharmacies), Boolean.TRUE);
    }

    public final boolean isFutureBenefitsStatusEnabled() {
        return Intrinsics.areEqual((Boolean) this.preferences.getAttributes().getOrNull(ProfileFields.futureBenefitsStatus), Boolean.TRUE);
    }

    public final boolean isCreatePaEnabled() {
        return Intrinsics.areEqual((Boolean) this.preferences.getAttributes().getOrNull(ProfileFields.createPa), Boolean.TRUE);
    }

    public final boolean isPromoteCloseDoorPharmacyEnabled() {
        return Intrinsics.areEqual((Boolean) this.preferences.getAttributes().getOrNull(ProfileFields.promoteCloseDoorPharmacy), Boolean.TRUE);
    }

    // Whether the member is enrolled in paperless delivery (notifications that offer it are left out then).
    public final boolean isPaperlessEnrolled() {
        return Intrinsics.areEqual((Boolean) this.preferences.getAttributes().getOrNull(ProfileFields.isPaperlessEnrolled), Boolean.TRUE);
    }

    public final boolean isPartDUser() {
        return Intrinsics.areEqual((Boolean) this.preferences.getAttributes().getOrNull(ProfileFields.isPartDUser), Boolean.TRUE);
    }

    public final boolean isPricingSuppressed() {
        return Intrinsics.areEqual((Boolean) this.preferences.getAttributes().getOrNull(ProfileFields.suppressPricing), Boolean.TRUE);
    }

    public final boolean isPharmacyMailOrderNpi() {
        return Intrinsics.areEqual((Boolean) this.preferences.getAttributes().getOrNull(ProfileFields.isPharmacyMailOrderNpi), Boolean.TRUE);
    }

    public final boolean canShowFutureBenefit() {
        return Intrinsics.areEqual((Boolean) this.preferences.getAttributes().getOrNull(ProfileFields.canShowFutureBenefit), Boolean.TRUE);
    }

    public final boolean isEobEnabled() {
        return Intrinsics.areEqual((Boolean) this.preferences.getAttributes().getOrNull(ProfileFields.eobEnabled), Boolean.TRUE);
    }

    /**
     * The documents screen's member content (its information text and the link to the member
     * rights page), switched on in remote config as the forced-update check reads its values;
     * false while remote config has no value. Key chosen here: not given in the tree.
     */
    public final boolean isMemberContentEnabled() {
        return com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("member_content_enabled");
    }

    /** The member rights part of that content, read the same way. Key chosen here: not given in the tree. */
    public final boolean isMemberRightsEnabled() {
        return com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("member_rights_enabled");
    }

    public final boolean isSpecialtyPopupEnabled() {
        return Intrinsics.areEqual((Boolean) this.preferences.getAttributes().getOrNull(ProfileFields.isSpecialtyPopupEnabled), Boolean.TRUE);
    }

    public final HelpCenterSuppression getHelpCenterSuppression() {
        // Each JSON getter builds a new Json format from its own ItemFilter number, and malformed
        // JSON makes decodeFromString throw.
        Json createJsonFormat = JsonFactory.createJsonFormat(new ItemFilter(21));
        String str = this.preferences.getAttributes().getOrNull(ProfileFields.helpCenterSuppress);
        // A missing help center value gives null rather than an empty model.
        if (str != null) {
            return (HelpCenterSuppression) createJsonFormat.decodeFromString((KSerializer) HelpCenterSuppression.Companion.serializer(), str);
        }
        return null;
    }

    public final LogoConfigurationV2Model getLogoConfiguration() {
        Json createJsonFormat = JsonFactory.createJsonFormat(new ItemFilter(20));
        String brandName = getBrandName();
        // "{}" means no logo configuration, so null is returned instead of an empty model.
        if (brandName.equals("{}")) {
            brandName = null;
        }
        if (brandName != null) {
            return (LogoConfigurationV2Model) createJsonFormat.decodeFromString(LogoConfigurationV2Model.Companion.serializer(), brandName);
        }
        return null;
    }

    public final DisclaimerCustomisation getDisclaimerCustomisation() {
        // This getter and the three after it decode without a null check, using whatever
        // normalizeJson returns for the stored value.
        return (DisclaimerCustomisation) JsonFactory.createJsonFormat(new ItemFilter(17))
                .decodeFromString((KSerializer) DisclaimerCustomisation.Companion.serializer(), CoroutineLauncher.normalizeJson(this.preferences.getAttributes().getOrNull(ProfileFields.disclaimerCustomization)));
    }

    public final FeatureSuppression getFeatureSuppression() {
        return (FeatureSuppression) JsonFactory.createJsonFormat(new ItemFilter(16))
                .decodeFromString((KSerializer) FeatureSuppression.Companion.serializer(), CoroutineLauncher.normalizeJson(this.preferences.getAttributes().getOrNull(ProfileFields.featureSuppression)));
    }

    public final SavingsSuppression getSavingsSuppression() {
        return (SavingsSuppression) JsonFactory.createJsonFormat(new ItemFilter(22))
                .decodeFromString((KSerializer) SavingsSuppression.Companion.serializer(), CoroutineLauncher.normalizeJson(this.preferences.getAttributes().getOrNull(ProfileFields.suppressSaving)));
    }

    public final BenefitCardSuppression getBenefitCardSuppression() {
        return (BenefitCardSuppression) JsonFactory.createJsonFormat(new ItemFilter(24))
                .decodeFromString((KSerializer) BenefitCardSuppression.Companion.serializer(), CoroutineLauncher.normalizeJson(this.preferences.getAttributes().getOrNull(ProfileFields.benefitCardDetails)));
    }

    public final boolean canShowPlanAmount() {
        return Intrinsics.areEqual((Boolean) this.preferences.getAttributes().getOrNull(ProfileFields.canShowPlanAmount), Boolean.TRUE);
    }

    public final boolean isUserSettingEnabled() {
        // Each feature check below counts only a value of exactly 1; null or any other value gives
        // false.
        Integer userSettings = getFeatureSuppression().getUserSettings();
        return userSettings != null && userSettings.intValue() == 1;
    }

    public final boolean isMedicineChestEnabled() {
        // Reads through ConfigManager.instance's repository (ConfigManager.colors: the StateHolder2
        // of Koin, looked up here as ConfigManager injects it) rather than this instance's
        // preferences, unlike isUserSettingEnabled.
        Integer medicineChest = ((SettingsRepository) KoinHolder.get().get(JvmClassMappingKt.getKotlinClass(StateHolder2.class), null, null)).getFeatureSuppression().getMedicineChest();
        return medicineChest != null && medicineChest.intValue() == 1;
    }

    public final boolean isPriorAuthorizationEnabled() {
        // Like the medicine chest check, this and the next two checks, plus the dependent access
        // check, read the Koin-resolved repository.
        Integer priorAuthorization = ((SettingsRepository) KoinHolder.get().get(JvmClassMappingKt.getKotlinClass(StateHolder2.class), null, null)).getFeatureSuppression().getPriorAuthorization();
        return priorAuthorization != null && priorAuthorization.intValue() == 1;
    }

    public final boolean isBenefitHighlightsEnabled() {
        Integer benefitHighlights = ((SettingsRepository) KoinHolder.get().get(JvmClassMappingKt.getKotlinClass(StateHolder2.class), null, null)).getFeatureSuppression().getBenefitHighlights();
        return benefitHighlights != null && benefitHighlights.intValue() == 1;
    }

    public final boolean isDrugPriceCheckEnabled() {
        Integer drugPriceCheck = ((SettingsRepository) KoinHolder.get().get(JvmClassMappingKt.getKotlinClass(StateHolder2.class), null, null)).getFeatureSuppression().getDrugPriceCheck();
        return drugPriceCheck != null && drugPriceCheck.intValue() == 1;
    }

    // Transfers go through the fax integration: they are off unless rightfaxIntegration is exactly 1.
    public final boolean isTransferDisabled() {
        Integer rightfaxIntegration = getFeatureSuppression().getRightfaxIntegration();
        return rightfaxIntegration == null || rightfaxIntegration.intValue() != 1;
    }

    public final boolean isDependentAccessEnabled() {
        Integer dependentAccess = ((SettingsRepository) KoinHolder.get().get(JvmClassMappingKt.getKotlinClass(StateHolder2.class), null, null)).getFeatureSuppression().getDependentAccess();
        return dependentAccess != null && dependentAccess.intValue() == 1;
    }

    // The dashboard's widget checks: a feature is suppressed when its suppression flag is exactly 1
    // (the checks above read that flag; the menu lists such features among its hidden entries, and
    // the medicine chest card binds its data only when the flag is not 1).
    public final boolean isMedicineChestSuppressed() {
        return isMedicineChestEnabled();
    }

    public final boolean isBenefitHighlightsSuppressed() {
        return isBenefitHighlightsEnabled();
    }

    // The member settings widget is suppressed with user settings or dependent access, as the menu
    // hides its user settings entry.
    public final boolean isMemberSettingsSuppressed() {
        return isUserSettingEnabled() || isDependentAccessEnabled();
    }

    public final boolean isPriorAuthSuppressed() {
        return isPriorAuthorizationEnabled();
    }

    // As MessageFormatter.isSavingsModuleSuppressed: only an explicit 1 suppresses.
    public final boolean isSavingsModuleSuppressed() {
        Integer savingsModule = getSavingsSuppression().getSavingsModule();
        return savingsModule != null && savingsModule.intValue() == 1;
    }

    // Dual branding: the header carries a secondary logo other than the primary (as LogoResolver
    // shows it).
    public final boolean isDualBranding() {
        LogoConfigurationV2Model config = getLogoConfiguration();
        // Dual branding needs a logo configuration and a secondary header logo that is not equal
        // to the primary; a missing configuration, a missing secondary or a matching pair gives
        // false.
        return config != null && config.getHeaderSecondaryLogo() != null
                && !config.getHeaderSecondaryLogo().equals(config.getHeaderPrimaryLogo());
    }

    public final int getLightColor() {
        float[] fArr = new float[3];
        // The hue is kept; saturation drops by 0.376 and lightness rises by 0.241, each clamped to
        // [0, 1]. For example, S 0.8 and L 0.2 become 0.424 and 0.441, and S 0.3 becomes 0.
        ColorUtils.colorToHSL(getPrimaryColor(), fArr);
        fArr[1] = StateFlowFactory.clamp(fArr[1] - 0.376f, 0.0f, 1.0f);
        fArr[2] = StateFlowFactory.clamp(fArr[2] + 0.241f, 0.0f, 1.0f);
        return ColorUtils.HSLToColor(fArr);
    }

    public final int getDarkColor() {
        float[] fArr = new float[3];
        // Same method with larger shifts: saturation -0.54 and lightness +0.67, clamped, so L 0.2
        // becomes 0.87 and any S up to 0.54 becomes 0.
        ColorUtils.colorToHSL(getPrimaryColor(), fArr);
        fArr[1] = StateFlowFactory.clamp(fArr[1] - 0.54f, 0.0f, 1.0f);
        fArr[2] = StateFlowFactory.clamp(fArr[2] + 0.67f, 0.0f, 1.0f);
        return ColorUtils.HSLToColor(fArr);
    }
}
