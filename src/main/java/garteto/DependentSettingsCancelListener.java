/*
 * Button handler for the dependent-settings dialog of UserSettingsActivity. Every kind dismisses
 * the dialog and reports a "cancel" event under "DEPENDENT SETTINGS". The kinds differ only in the
 * order of those two steps.
 */
package garteto;

import android.content.DialogInterface;

import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DependentSettingsCancelListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final UserSettingsActivity activity;

    public DependentSettingsCancelListener(UserSettingsActivity userSettingsActivity, int n) {
        this.kind = n;
        this.activity = userSettingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        int n2 = this.kind;
        UserSettingsActivity userSettingsActivity = this.activity;
        switch (n2) {
            default: {
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                BaseActivity.trackEvent(userSettingsActivity, "cancel", null, "DEPENDENT SETTINGS", 2);
                return;
            }
            // Kind 1 reports the event before dismissing, while kind 0 and the default dismiss
            // first.
            case 1: {
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                BaseActivity.trackEvent(userSettingsActivity, "cancel", null, "DEPENDENT SETTINGS", 2);
                dialogInterface.dismiss();
                return;
            }
            case 0: 
        }
        n = UserSettingsActivity.DEFAULT_SELECTION;
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
        BaseActivity.trackEvent(userSettingsActivity, "cancel", null, "DEPENDENT SETTINGS", 2);
    }
}
