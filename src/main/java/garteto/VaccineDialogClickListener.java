package garteto;

import android.content.DialogInterface;

public final class VaccineDialogClickListener implements DialogInterface.OnClickListener {

    public final int index;
    public final VaccineRecommendedFragment2 owner;

    public VaccineDialogClickListener(final VaccineRecommendedFragment2 owner, final int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final int index = this.index;
        VaccineRecommendedFragment2 vaccineRecommendedFragment2 = this.owner;
        switch (index) {
            // The dialog is dismissed before the event is tracked, in both branches.
            default: {
                dialogInterface.dismiss();
                AnalyticsTracker.trackEvent(vaccineRecommendedFragment2, "mark_as_taken_cancel", null, "VACCINES (RECOMMENDED) - MARK AS TAKEN POPUP", 2);
                return;
            }
            case 0: {
                dialogInterface.dismiss();
                AnalyticsTracker.trackEvent(vaccineRecommendedFragment2, "i_dont_need_it_cancel", null, "VACCINES (RECOMMENDED) - I DONT NEED IT POPUP", 2);
                return;
            }
        }
    }
}
