package garteto;

/**
 * The profile settings as Koin hands them out (SettingsRepository is it): the colours and values
 * its Kotlin callers read through this type.
 */
public interface StateHolder2 {
    String getPrimaryColorHex();

    int getPrimaryColor();

    int getLightColor();

    int getDarkColor();

    boolean isPartDUser();

    String getPriorityValue();

    // Whether a dashboard widget's feature is switched off for this member.
    boolean isMedicineChestSuppressed();

    boolean isBenefitHighlightsSuppressed();

    boolean isMemberSettingsSuppressed();

    boolean isPriorAuthSuppressed();

    boolean isSavingsModuleSuppressed();

    boolean isDualBranding();

    boolean isDrugPriceCheckEnabled();

    boolean isUserSettingEnabled();
}
