/*
 * Models one organization configuration entry that kotlinx.serialization can decode and Android
 * can pass between components as a Parcelable, and turns its raw item code into a typed
 * ConfigureItem. The seven constructor values are the only stored state. The two integer flags are
 * reduced to booleans, where only the value 1 counts as true. Those booleans and the description
 * then feed a when-mapping that picks a ConfigureItem subclass. Parcel writing and reading must
 * keep the same field order and the same presence-flag layout for the two nullable integers.
 */
package com.ixrilix.modules.dashboard.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Keep
data class OrgConfiguration(
    val configurationItem: String? = null,
    val configurationDescription: String? = null,
    val configurationName: String? = null,
    val configurationValue: Int? = 0,
    val configurationLevel: String? = null,
    val isLive: Int? = 0,
    val startDate: String? = null,
) : Parcelable {

    /**
     * True only when configurationValue is exactly 1. A null value, the default 0, or any other
     * number such as 2 all give false.
     */
    @Transient
    private val isConfigEnabled: Boolean = configurationValue == 1

    /**
     * Uses the same rule for isLive: only 1 makes the entry showable, so a missing or default
     * isLive reads as not live.
     */
    @Transient
    private val canShow: Boolean = isLive == 1

    /**
     * Computed once at construction, after the two flags above. Those flags must stay declared
     * before this property, or they would still hold false when it runs. Matching on
     * configurationItem is exact and case-sensitive. The description, not configurationValue,
     * becomes the item's config value. Example: item SUPPRESS_PRICING with value 1 and isLive 0
     * gives a SuppressPricing whose isConfigEnabled() is true and isLive() is false.
     */
    @Transient
    val configType: ConfigureItem? = when (configurationItem) {

        "IDCARD_LOGO_CUSTOMIZATION" -> {
            // Every branch passes the same three arguments in the same order: the description, the
            // enabled flag, then the live flag.
            ConfigureItem.IdCardLogoCustomization(configurationDescription, isConfigEnabled, canShow)
        }

        "NDC_GCN" -> {
            ConfigureItem.NdcGCN(configurationDescription, isConfigEnabled, canShow)
        }

        "SUPPRESS_PRICING" -> {
            ConfigureItem.SuppressPricing(configurationDescription, isConfigEnabled, canShow)
        }

        "DISCLAIMERS_CUSTOMIZATION" -> {
            ConfigureItem.DisclaimerCustomization(
                configurationDescription,
                isConfigEnabled,
                canShow
            )
        }

        "COPAY_AMOUNT_PDF" -> {
            ConfigureItem.CopayAmountPDF(configurationDescription, isConfigEnabled, canShow)
        }

        "GLOBAL_NAVIGATION_MENU" -> {
            ConfigureItem.GlobalNavigationMenu(configurationDescription, isConfigEnabled, canShow)
        }

        "APPLY_UPLOAD_PAGE" -> {
            ConfigureItem.ApplyUploadPage(configurationDescription, isConfigEnabled, canShow)
        }

        "FEATURE_SUPPRESSION" -> {
            ConfigureItem.FeatureSuppression(configurationDescription, isConfigEnabled, canShow)
        }

        "ENABLE_EOB_LETTERS" -> {
            ConfigureItem.EOBEnabled(configurationDescription, isConfigEnabled, canShow)
        }

        "HELP_CENTER_CONTENT_CUSTOMIZATION" -> {
            ConfigureItem.HelpCenterCustomization(
                configurationDescription,
                isConfigEnabled,
                canShow
            )
        }

        "PROMOTE_PREFERRED_PHARMACIES" -> {
            ConfigureItem.PromotePreferredPharmacies(
                configurationDescription,
                isConfigEnabled,
                canShow
            )
        }

        "GRIEVANCES" -> {
            // The enabled flag is passed through unchanged here as in every other branch; nothing
            // is inverted for the suppress-named kinds.
            ConfigureItem.SuppressGrievances(configurationDescription, isConfigEnabled, canShow)
        }

        "ENABLE_REQUEST_PA" -> {
            ConfigureItem.CreatePA(configurationDescription, isConfigEnabled, canShow)
        }

        "EFFECTIVE_DATE" -> {
            ConfigureItem.EffectiveDate(configurationDescription, isConfigEnabled, canShow)
        }

        "DAW_CODE_DPC" -> {
            ConfigureItem.DawCodeForDpc(configurationDescription, isConfigEnabled, canShow)
        }

        "ENABLE_MAS_MENU" -> {
            ConfigureItem.EnableSpanishMenu(configurationDescription, isConfigEnabled, canShow)
        }

        "PHARMACY_LOCATOR_CUSTOM_NAME" -> {
            ConfigureItem.PharmacyLocatorCustomName(
                configurationDescription,
                isConfigEnabled,
                canShow
            )
        }

        "COLOR_THEME" -> {
            ConfigureItem.ColorTheme(configurationDescription, isConfigEnabled, canShow)
        }

        "HIDE_CHANGE_PASSWORD" -> {
            ConfigureItem.HideChangePass(configurationDescription, isConfigEnabled, canShow)
        }

        "SPECIALTY_DRUG_POPUP" -> {
            ConfigureItem.SpecialtyDrugPopup(configurationDescription, isConfigEnabled, canShow)
        }

        "SUPPRESS_SAVINGS" -> {
            ConfigureItem.SuppressSaving(configurationDescription, isConfigEnabled, canShow)
        }

        "REDIRECT_POPUP_TEXT" -> {
            ConfigureItem.RedirectPopupText(configurationDescription, isConfigEnabled, canShow)
        }

        "SUPPRESS_HELP_CENTER" -> {
            ConfigureItem.SuppressHelpCenter(configurationDescription, isConfigEnabled, canShow)
        }

        "PHARMACY_MAILORDER_NPI" -> {
            ConfigureItem.PharmacyMailOrderNpi(configurationDescription, isConfigEnabled, canShow)
        }

        "SUPPRESS_MORE_MENU" -> {
            ConfigureItem.SuppressMoreDocuments(configurationDescription, isConfigEnabled, canShow)
        }

        "IDCARD_DETAILS" -> {
            ConfigureItem.IdCardDetails(configurationDescription, isConfigEnabled, canShow)
        }

        "WELCOME_BANNER" -> {
            ConfigureItem.WelcomeBanner(configurationDescription, isConfigEnabled, canShow)
        }

        "ENABLE_VACCINE_MODULE" -> {
            ConfigureItem.EnableVaccineModule(configurationDescription, isConfigEnabled, canShow)
        }

        "PROMOTE_CLOSED_DOOR_PHARMACIES" -> {
            ConfigureItem.PromoteCloseDoorPharmacy(
                configurationDescription,
                isConfigEnabled,
                canShow
            )
        }

        "MAIL_ORDER_PHARMACY" -> {
            ConfigureItem.MailOrderPharmacy(configurationDescription, isConfigEnabled, canShow)
        }

        "PLAN_AMOUNT" -> {
            ConfigureItem.PlanAmount(configurationDescription, isConfigEnabled, canShow)
        }

        "LOGO_CUSTOMIZATION" -> {
            ConfigureItem.LogoCustomization(configurationDescription, isConfigEnabled, canShow)
        }

        "APPLY_UPLOAD_DOCUMENTS" -> {
            ConfigureItem.ApplyUploadDocuments(configurationDescription, isConfigEnabled, canShow)
        }

        else -> {
            null
        }
    }


    /**
     * Named CREATOR so that Android's Parcelable machinery finds it as the static CREATOR field of
     * the class.
     */
    companion object CREATOR : Parcelable.Creator<OrgConfiguration> {
        /**
         * Reads fields in exactly the order writeToParcel writes them. For each nullable Int the
         * flag is read first, and the value is read only if the flag is nonzero. The two checks
         * are written differently but behave alike. Example: ints 1 then 5 give configurationValue
         * 5, while a single 0 gives null and consumes no value.
         */
        override fun createFromParcel(parcel: Parcel): OrgConfiguration {
            // Nullable ints are preceded by a presence flag (0 = null)
            return OrgConfiguration(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for unparcelling arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<OrgConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero, because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The derived properties are not written. The constructor recomputes them when
     * createFromParcel rebuilds the object, so only the seven constructor values travel. Any
     * change to this order must be mirrored in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(configurationItem)
        dest.writeString(configurationDescription)
        dest.writeString(configurationName)
        // Nullable ints are written as a presence flag followed by the value
        if (configurationValue == null) {
            // A null value writes only the flag, so the reader must not read a value after a 0
            // flag.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: configurationValue 1 is written as the two ints 1, 1.
            dest.writeInt(configurationValue)
        }
        dest.writeString(configurationLevel)
        // isLive uses the same flag layout. A null isLive is written as the single int 0, which
        // stays distinct from a stored 0 written as 1 then 0.
        if (isLive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isLive)
        }
        // startDate is the last field both here and in createFromParcel.
        dest.writeString(startDate)
    }

    /**
     * Base of the typed configuration kinds. Each subclass only forwards its three arguments, so
     * the kind is carried by the subclass type alone and is tested with is-checks or a when over
     * the sealed hierarchy. The stored values are private and are read only through the accessors
     * at the end.
     */
    sealed class ConfigureItem(
        private val configValue: String?,
        private val configEnabled: Boolean,
        private val isLive: Boolean
    ) {
        /**
         * The subclasses are plain classes, not data classes, so two instances holding equal
         * values are not equal under ==.
         */
        class IdCardLogoCustomization(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class NdcGCN(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class SuppressPricing(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class DisclaimerCustomization(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class CopayAmountPDF(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class GlobalNavigationMenu(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class ApplyUploadPage(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class FeatureSuppression(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class EOBEnabled(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class HelpCenterCustomization(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class PromotePreferredPharmacies(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class SuppressGrievances(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class CreatePA(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class EffectiveDate(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class DawCodeForDpc(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class EnableSpanishMenu(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class PharmacyLocatorCustomName(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class ColorTheme(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class HideChangePass(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class SpecialtyDrugPopup(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class SuppressSaving(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class RedirectPopupText(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class SuppressHelpCenter(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class PharmacyMailOrderNpi(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class SuppressMoreDocuments(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class IdCardDetails(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class WelcomeBanner(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class EnableVaccineModule(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean,
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class PromoteCloseDoorPharmacy(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class MailOrderPharmacy(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class PlanAmount(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class LogoCustomization(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean
        ) : ConfigureItem(configValue, configEnabled, isLive)

        class ApplyUploadDocuments(
            configValue: String?,
            configEnabled: Boolean,
            isLive: Boolean
        ) : ConfigureItem(configValue, configEnabled, isLive)

        /**
         * Returns the flag that OrgConfiguration derives from configurationValue == 1.
         */
        fun isConfigEnabled(): Boolean {
            return configEnabled
        }

        /**
         * Returns the entry's configurationDescription as passed in by configType, and is null
         * whenever that description is null.
         */
        fun getConfigValue(): String? {
            return configValue
        }

        /**
         * Returns the flag derived from the owning entry's isLive == 1. The enabled and live flags
         * are independent, so a caller that needs both must check each.
         */
        fun isLive(): Boolean {
            return isLive
        }
    }
}
