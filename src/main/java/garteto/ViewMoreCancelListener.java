/*
 * Handles a dialog button for the view-more activity. Index 0, index 1 and any other index all
 * dismiss the dialog and record a cancel event.
 */
package garteto;

import android.content.DialogInterface;

import com.ixrilix.modules.usersettings.ui.activities.ViewMoreActivity;

public final class ViewMoreCancelListener implements DialogInterface.OnClickListener {
    public final int index;
    public final ViewMoreActivity activity;

    public ViewMoreCancelListener(ViewMoreActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int index = this.index;
        ViewMoreActivity activity = this.activity;
        switch (index) {
            case 0:
                {
                    // The dialog is dismissed before the event is recorded, so it closes even if
                    // tracking throws.
                    dialog.dismiss();
                    ActivityAnalytics.trackEvent(activity, "cancel", null, null, 6);
                    return;
                }
            case 1:
                dialog.dismiss();
                ActivityAnalytics.trackEvent(activity, "cancel", null, null, 6);
                return;
            default:
                dialog.dismiss();
                ActivityAnalytics.trackEvent(activity, "cancel", null, null, 6);
                return;
        }
    }
}
