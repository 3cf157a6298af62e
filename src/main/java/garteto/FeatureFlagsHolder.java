package garteto;

import android.content.SharedPreferences;

/**
 * The walkthrough (guided tour) state: a screen's tour has run once its "has_fired_" + screen
 * flag is true. The flags sit in the app's IxrilixPref store, beside the "WALK THROUGH FIRST RUN"
 * flag that LoginViewModel reads there.
 */
public final class FeatureFlagsHolder {

    /** The colours of the tour's steps, handed to the guide as it starts. */
    public TextLayoutParams guideConfig;

    /** The store that holds the tour flags. */
    public final SharedPreferences getScopeId() {
        return CoroutineLauncher.getPreferences();
    }

    /** Whether the screen's tour has run: its "has_fired_" + screen flag. */
    public final boolean isEnabled(String screen) {
        return hasFired(screen);
    }

    public final SharedPreferences getPreferences() {
        return CoroutineLauncher.getPreferences();
    }

    /** True once the screen's tour has run. */
    public final boolean hasFired(String screenName) {
        return getPreferences().getBoolean("has_fired_" + screenName, false);
    }

    /** True while every tour of the walkthrough settings screen is still to run. */
    public final boolean isSelectAll() {
        return !hasFired("DASHBOARD") && !hasFired("HAMBURGER MENU") && !hasFired("PHARMACY LOCATOR LIST")
                && !hasFired("DRUG PRICE CHECK") && !hasFired("DRUG PRICE CHECK REVAMP") && !hasFired("PRESCRIPTION")
                && !hasFired("MANAGE_PROFILE") && !hasFired("MEDICINE_CHEST") && !hasFired("VACCINE");
    }

    /** The hamburger menu's tour is still to run. */
    public final boolean isOtherFlag() {
        return !hasFired("HAMBURGER MENU");
    }

    /** The medicine chest's tour is still to run. */
    public final boolean isMedicineChestEnabled() {
        return !hasFired("MEDICINE_CHEST");
    }

    /** Marks a screen's tour as run, so it does not show again until it is armed. */
    private void markSeen(String screenName) {
        CoroutineLauncher.getEditor().putBoolean("has_fired_" + screenName, true).apply();
    }

    public final void clearDashboardSteps() {
        markSeen("DASHBOARD");
    }

    public final void clearHamburgerSteps() {
        markSeen("HAMBURGER MENU");
    }

    public final void clearPharmacyLocatorSteps() {
        markSeen("PHARMACY LOCATOR LIST");
    }

    public final void clearDrugPriceCheck() {
        markSeen("DRUG PRICE CHECK");
    }

    public final void clearDrugPriceCheckRevamp() {
        markSeen("DRUG PRICE CHECK REVAMP");
    }

    public final void clearPrescriptionSteps() {
        markSeen("PRESCRIPTION");
    }

    public final void clearManageProfileSteps() {
        markSeen("MANAGE_PROFILE");
    }

    public final void clearMedicineChestSteps() {
        markSeen("MEDICINE_CHEST");
    }

    public final void clearVaccineSteps() {
        markSeen("VACCINE");
    }

    // The walkthrough menu entry's loads (MoreMenuViewModel.buildMenuItems): each reads whether
    // the screen's tour is still to run. ID CARD, CLAIMS and ALERTS: screen names chosen here (no
    // tour of these screens is registered in the tree).
    public final boolean loadHomeTour() {
        return !hasFired("DASHBOARD");
    }

    public final boolean loadPrescriptionsTour() {
        return !hasFired("PRESCRIPTION");
    }

    public final boolean loadPharmacyTour() {
        return !hasFired("PHARMACY LOCATOR LIST");
    }

    public final boolean loadDrugPricingTour() {
        return !hasFired("DRUG PRICE CHECK");
    }

    public final boolean loadIdCardTour() {
        return !hasFired("ID CARD");
    }

    public final boolean loadClaimsTour() {
        return !hasFired("CLAIMS");
    }

    public final boolean loadAlertsTour() {
        return !hasFired("ALERTS");
    }

    public final boolean loadMoreTour() {
        return !hasFired("HAMBURGER MENU");
    }
}
