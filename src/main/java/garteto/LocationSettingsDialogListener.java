/*
 * Handles two dialog buttons for the pharmacy locator screen, with the button chosen by action.
 * Action 0 dismisses the dialog and, only when the fragment's transfer-search flag is TRUE, pops
 * the hosting activity's back stack. Any other action opens the platform's location source
 * settings screen.
 */
package garteto;

import androidx.fragment.app.FragmentManager;

import android.content.DialogInterface;
import android.content.Intent;
import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PharmacyLocatorFragment fragment;

    public LocationSettingsDialogListener(PharmacyLocatorFragment pharmacyLocatorFragment, int i) {
        this.action = i;
        this.fragment = pharmacyLocatorFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        PharmacyLocatorFragment pharmacyLocatorFragment = this.fragment;
        switch (i2) {
            case 0:
                dialogInterface.dismiss();
                // A null or FALSE flag leaves the screen as it is after dismissing.
                if (Intrinsics.areEqual(pharmacyLocatorFragment.getTransferSearchFlag(), Boolean.TRUE)) {
                    // The host must be an AppActivity or the cast throws. A null activity or
                    // fragment manager ends the click without popping.
                    AppActivity activity = (AppActivity) pharmacyLocatorFragment.getActivity();
                    if (activity != null) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        if (supportFragmentManager != null) {
                            supportFragmentManager.popBackStack();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Started from the fragment; the dialog is not dismissed on this path.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                pharmacyLocatorFragment.startActivity(intent);
                return;
        }
    }
}
