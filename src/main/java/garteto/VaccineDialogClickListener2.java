/*
 * A single dialog click listener serving several vaccine detail popups, with the branch chosen by
 * actionId. Every branch dismisses the dialog and logs an analytics event with its own action name
 * and screen label. Cases 1 and 3 also return a result to the host activity, set as RESULT_OK, and
 * then finish that activity. The result is an Intent with the vaccine's NDC codes, a type of taken
 * or pastRecommended, the dismissible flag and the fromBanner argument. Cases 0 and 2 and any
 * other value only dismiss and log.
 */
package garteto;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BaseBundle;

import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;
import com.ixrilix.modules.vaccine.models.network.VaccineConfig;

public final class VaccineDialogClickListener2 implements DialogInterface.OnClickListener {
    public final int actionId;
    public final VaccineDetailFragment host;

    public VaccineDialogClickListener2(VaccineDetailFragment vaccineRestoreView, int i) {
        this.actionId = i;
        this.host = vaccineRestoreView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Boolean bool = null;
        switch (this.actionId) {
            case 0:
                VaccineDetailFragment vaccineRestoreView = this.host;
                dialogInterface.dismiss();
                // Case 0 is the cancel button of the restore popup on the past recommendations
                // screen.
                Analytics.trackEvent(vaccineRestoreView, "restore_cancel", null, "VACCINES (PAST RECOMMENDATIONS) - RESTORE POPUP", 2);
                return;
            case 1:
                VaccineDetailFragment vaccineRestoreView2 = this.host;
                dialogInterface.dismiss();
                Analytics.trackEvent(vaccineRestoreView2, "mark_as_taken_ok", null, "VACCINES (RECOMMENDED) - MARK AS TAKEN POPUP", 2);
                Intent intent = new Intent();
                VaccineAdapterModel vaccineAdapterModel = vaccineRestoreView2.vaccineModel;
                VaccineConfig vaccineConfig3;
                // The codes are null when the fragment has no vaccineModel or the model has no
                // config, so the receiver of the result must accept a missing value.
                intent.putExtra("ndcCodes", (vaccineAdapterModel == null || (vaccineConfig3 = vaccineAdapterModel.getVaccineConfig()) == null) ? null : vaccineConfig3.getNdcCodes());
                intent.putExtra("type", "taken");
                VaccineAdapterModel vaccineAdapterModel2 = vaccineRestoreView2.vaccineModel;
                VaccineConfig vaccineConfig2;
                intent.putExtra("isDismissible", (vaccineAdapterModel2 == null || (vaccineConfig2 = vaccineAdapterModel2.getVaccineConfig()) == null) ? null : vaccineConfig2.isDismissible());
                BaseBundle baseBundle = vaccineRestoreView2.getArguments();
                // With no arguments bundle the extra is the null bool; with a bundle that lacks
                // the key it is false.
                intent.putExtra("fromBanner", baseBundle != null ? Boolean.valueOf(baseBundle.getBoolean("fromBanner", false)) : bool);
                // Setting the result and finishing are both skipped when k() returns null; k() is
                // called again before finish, so each step checks on its own.
                Activity hostActivity = vaccineRestoreView2.k();
                if (hostActivity != null) {
                    // The result is set before finish so the calling activity receives it when
                    // this one closes.
                    hostActivity.setResult(Activity.RESULT_OK, intent);
                }
                Activity hostActivity2 = vaccineRestoreView2.k();
                if (hostActivity2 != null) {
                    hostActivity2.finish();
                }
                return;
            // Case 2 is the cancel button of the mark-as-taken popup.
            case 2:
                VaccineDetailFragment vaccineRestoreView3 = this.host;
                dialogInterface.dismiss();
                Analytics.trackEvent(vaccineRestoreView3, "mark_as_taken_cancel", null, "VACCINES (RECOMMENDED) - MARK AS TAKEN POPUP", 2);
                return;
            // Case 3 repeats case 1 for the I DONT NEED IT popup, but reports type
            // pastRecommended; its analytics action is still mark_as_taken_ok.
            case 3:
                VaccineDetailFragment vaccineRestoreView4 = this.host;
                dialogInterface.dismiss();
                Analytics.trackEvent(vaccineRestoreView4, "mark_as_taken_ok", null, "VACCINES (RECOMMENDED) - I DONT NEED IT POPUP", 2);
                Intent intent2 = new Intent();
                VaccineAdapterModel vaccineAdapterModel3 = vaccineRestoreView4.vaccineModel;
                VaccineConfig vaccineConfig5;
                intent2.putExtra("ndcCodes", (vaccineAdapterModel3 == null || (vaccineConfig5 = vaccineAdapterModel3.getVaccineConfig()) == null) ? null : vaccineConfig5.getNdcCodes());
                intent2.putExtra("type", "pastRecommended");
                VaccineAdapterModel vaccineAdapterModel4 = vaccineRestoreView4.vaccineModel;
                VaccineConfig vaccineConfig4;
                intent2.putExtra("isDismissible", (vaccineAdapterModel4 == null || (vaccineConfig4 = vaccineAdapterModel4.getVaccineConfig()) == null) ? null : vaccineConfig4.isDismissible());
                BaseBundle baseBundle2 = vaccineRestoreView4.getArguments();
                intent2.putExtra("fromBanner", baseBundle2 != null ? Boolean.valueOf(baseBundle2.getBoolean("fromBanner", false)) : bool);
                Activity hostActivity3 = vaccineRestoreView4.k();
                if (hostActivity3 != null) {
                    hostActivity3.setResult(Activity.RESULT_OK, intent2);
                }
                Activity hostActivity4 = vaccineRestoreView4.k();
                if (hostActivity4 != null) {
                    hostActivity4.finish();
                }
                return;
            // Any other actionId, including negative ones, is treated as the cancel button of the
            // I DONT NEED IT popup.
            default:
                VaccineDetailFragment vaccineRestoreView5 = this.host;
                dialogInterface.dismiss();
                Analytics.trackEvent(vaccineRestoreView5, "mark_as_taken_cancel", null, "VACCINES (RECOMMENDED) - I DONT NEED IT POPUP", 2);
                return;
        }
    }
}
