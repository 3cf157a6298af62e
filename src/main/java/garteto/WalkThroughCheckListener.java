/*
 * One check-change listener class serves the walkthrough screen's switches, with the action code
 * choosing the switch. Code 0 is the select-all switch and copies its state to the eight feature
 * switches. Codes 1 to 7 and every other code each handle one feature: checking writes that
 * feature's has_fired preference as false and calls restoreSelectAllState, while unchecking clears
 * the feature's stored steps through FeatureFlagsProvider and calls unselectAll.
 */
package garteto;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.ixrilix.modules.walkthrough.ui.activities.WalkThroughActivity;

public final class WalkThroughCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final WalkThroughActivity activity;

    public WalkThroughCheckListener(WalkThroughActivity walkThroughActivity, int action) {
        this.action = action;
        this.activity = walkThroughActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (action) {
            // A null tag counts as a full select-all. The tag tested belongs to the changed
            // button, but the one cleared afterwards belongs to selectAllSwitch, so an
            // "onlyselectall" marker on it covers a single change.
            case 0: {
                WalkThroughActivity walkThroughActivity = this.activity;
                // Select-all applies to every feature unless the change only syncs the select-all box.
                if (compoundButton.getTag() == null || !Checks.areEqual(compoundButton.getTag(), "onlyselectall")) {
                    ((WalkThroughActivityBinding) walkThroughActivity.getRootBinding()).dashboardSwitch.setChecked(isChecked);
                    ((WalkThroughActivityBinding) walkThroughActivity.getRootBinding()).otherSwitch.setChecked(isChecked);
                    ((WalkThroughActivityBinding) walkThroughActivity.getRootBinding()).pharmacyLocatorSwitch.setChecked(isChecked);
                    ((WalkThroughActivityBinding) walkThroughActivity.getRootBinding()).drugPriceCheckSwitch.setChecked(isChecked);
                    ((WalkThroughActivityBinding) walkThroughActivity.getRootBinding()).prescriptionSwitch.setChecked(isChecked);
                    ((WalkThroughActivityBinding) walkThroughActivity.getRootBinding()).manageProfileSwitch.setChecked(isChecked);
                    ((WalkThroughActivityBinding) walkThroughActivity.getRootBinding()).medicineChestSwitch.setChecked(isChecked);
                    ((WalkThroughActivityBinding) walkThroughActivity.getRootBinding()).vaccineSwitch.setChecked(isChecked);
                }
                ((WalkThroughActivityBinding) walkThroughActivity.getRootBinding()).selectAllSwitch.setTag(null);
                return;
            }
            case 1: {
                WalkThroughActivity walkThroughActivity = this.activity;
                // Checking writes has_fired_DASHBOARD as false; apply updates the in-memory
                // preferences at once and writes to disk in the background, so the UI thread does
                // not wait for it.
                if (isChecked) {
                    SharedPreferences.Editor editor = walkThroughActivity.getEditor();
                    editor.putBoolean("has_fired_DASHBOARD", false).apply();
                    walkThroughActivity.restoreSelectAllState();
                } else {
                    // Unchecking leaves the preferences untouched: it clears the dashboard steps
                    // and calls unselectAll.
                    FeatureFlagsProvider.getHolder().clearDashboardSteps();
                    walkThroughActivity.unselectAll();
                }
                return;
            }
            case 2: {
                WalkThroughActivity walkThroughActivity = this.activity;
                if (isChecked) {
                    SharedPreferences.Editor editor = walkThroughActivity.getEditor();
                    // Preference keys are matched as exact strings, so this key, space included,
                    // must match wherever it is read.
                    editor.putBoolean("has_fired_HAMBURGER MENU", false).apply();
                    walkThroughActivity.restoreSelectAllState();
                } else {
                    FeatureFlagsProvider.getHolder().clearHamburgerSteps();
                    walkThroughActivity.unselectAll();
                }
                return;
            }
            case 3: {
                WalkThroughActivity walkThroughActivity = this.activity;
                if (isChecked) {
                    SharedPreferences.Editor editor = walkThroughActivity.getEditor();
                    editor.putBoolean("has_fired_PHARMACY LOCATOR LIST", false).apply();
                    walkThroughActivity.restoreSelectAllState();
                } else {
                    FeatureFlagsProvider.getHolder().clearPharmacyLocatorSteps();
                    walkThroughActivity.unselectAll();
                }
                return;
            }
            case 4: {
                WalkThroughActivity walkThroughActivity = this.activity;
                if (isChecked) {
                    SharedPreferences.Editor editor = walkThroughActivity.getEditor();
                    // Drug price check has two preference keys and two step sets; checking resets
                    // both keys and unchecking clears both step sets, so the two always change
                    // together.
                    editor.putBoolean("has_fired_DRUG PRICE CHECK", false).apply();
                    // A fresh editor is fetched for the second key, and each apply stores its own
                    // write.
                    SharedPreferences.Editor editor2 = walkThroughActivity.getEditor();
                    editor2.putBoolean("has_fired_DRUG PRICE CHECK REVAMP", false).apply();
                    walkThroughActivity.restoreSelectAllState();
                } else {
                    FeatureFlagsProvider.getHolder().clearDrugPriceCheck();
                    FeatureFlagsProvider.getHolder().clearDrugPriceCheckRevamp();
                    walkThroughActivity.unselectAll();
                }
                return;
            }
            case 5: {
                WalkThroughActivity walkThroughActivity = this.activity;
                if (isChecked) {
                    SharedPreferences.Editor editor = walkThroughActivity.getEditor();
                    editor.putBoolean("has_fired_PRESCRIPTION", false).apply();
                    walkThroughActivity.restoreSelectAllState();
                } else {
                    FeatureFlagsProvider.getHolder().clearPrescriptionSteps();
                    walkThroughActivity.unselectAll();
                }
                return;
            }
            case 6: {
                WalkThroughActivity walkThroughActivity = this.activity;
                if (isChecked) {
                    SharedPreferences.Editor editor = walkThroughActivity.getEditor();
                    // This key joins its words with an underscore where other keys use a space;
                    // since keys are compared exactly, each spelling must be kept as it is.
                    editor.putBoolean("has_fired_MANAGE_PROFILE", false).apply();
                    walkThroughActivity.restoreSelectAllState();
                } else {
                    FeatureFlagsProvider.getHolder().clearManageProfileSteps();
                    walkThroughActivity.unselectAll();
                }
                return;
            }
            case 7: {
                WalkThroughActivity walkThroughActivity = this.activity;
                if (isChecked) {
                    SharedPreferences.Editor editor = walkThroughActivity.getEditor();
                    editor.putBoolean("has_fired_MEDICINE_CHEST", false).apply();
                    walkThroughActivity.restoreSelectAllState();
                } else {
                    FeatureFlagsProvider.getHolder().clearMedicineChestSteps();
                    walkThroughActivity.unselectAll();
                }
                return;
            }
            // Default handles the vaccine switch and also any action code outside 0 to 7.
            default: {
                WalkThroughActivity walkThroughActivity = this.activity;
                if (isChecked) {
                    SharedPreferences.Editor editor = walkThroughActivity.getEditor();
                    editor.putBoolean("has_fired_VACCINE", false).apply();
                    walkThroughActivity.restoreSelectAllState();
                } else {
                    FeatureFlagsProvider.getHolder().clearVaccineSteps();
                    walkThroughActivity.unselectAll();
                }
                return;
            }
        }
    }
}
