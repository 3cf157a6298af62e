/*
 * Handles one of three results for an alerts detail screen, chosen by the kind given at
 * construction. Kind 0 counts vaccine update responses and, once the count equals the number of
 * pending vaccines, sends a verified VerifyClaimsState to the adapter list. Kind 1 queues the
 * fallback text from settings when a VerifyClaimsState reports everything verified. Any other kind
 * saves vaccine configs from a config response and sets an OK result that carries the notification
 * data.
 */
package garteto;

import android.app.Activity;
import kotlin.jvm.functions.Function1;


import kotlin.Unit;
import android.content.Intent;

import com.ixrilix.modules.alertsnotification.views.activities.AlertsDetailActivity;
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineResponse;
import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AlertsDetailCallback implements Function1 {
    /**
     * Selects the branch in invoke: 0, 1, or any other value for the default branch.
     */
    public final int kind;
    public final AlertsDetailActivity activity;

    public AlertsDetailCallback(AlertsDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        AlertsDetailActivity alertsDetailActivity = this.activity;
        switch (kind) {
            case 0: {
                UpdateUserVaccineResponse updateUserVaccineResponse = (UpdateUserVaccineResponse) obj;
                int noPosition = AlertsDetailActivity.NO_POSITION;
                VaccineViewModel notificationViewModel = alertsDetailActivity.getNotificationViewModel();
                // The counter lives on the shared view model, so it builds up across calls. With 3
                // pending vaccines, the third response makes it 3 and triggers the update. A
                // fourth response gives 4 and does not trigger it again.
                int count = notificationViewModel.updatedCount + 1;
                notificationViewModel.updatedCount = count;
                if (count == notificationViewModel.pendingVaccines.size()) {
                    notificationViewModel.getAdapterList().getValue().update(new VerifyClaimsState(true));
                }
                break;
            }
            case 1: {
                VerifyClaimsState claimVerifiedEvent = (VerifyClaimsState) obj;
                int noPosition = AlertsDetailActivity.NO_POSITION;
                Intrinsics.checkNotNullParameter(claimVerifiedEvent, "allDrugsClaimVerified");
                // Only a true flag queues text, and a null fallback text is skipped.
                if (claimVerifiedEvent.allVerified) {
                    String str = ((SettingsRepository) alertsDetailActivity.getNotificationViewModel().config).getFallbackText();
                    if (str != null) {
                        alertsDetailActivity.getNotificationViewModel().queuedVaccines.update(str);
                    }
                }
                break;
            }
            default: {
                VaccineConfigDetailResponse vaccineConfigDetailResponse = (VaccineConfigDetailResponse) obj;
                int noPosition = AlertsDetailActivity.NO_POSITION;
                VaccineViewModel notificationViewModel = alertsDetailActivity.getNotificationViewModel();
                // A null response passes null to saveVaccineConfigs rather than failing.
                List data = vaccineConfigDetailResponse != null ? vaccineConfigDetailResponse.getData() : null;
                notificationViewModel.getClass();
                VaccineViewModel.saveVaccineConfigs(data);
                // The result intent is set even when the response or its data was null.
                Intent intent = new Intent();
                intent.putExtra("notification", alertsDetailActivity.notificationData);
                alertsDetailActivity.setResult(Activity.RESULT_OK, intent);
                break;
            }
        }
        return unit;
    }
}
