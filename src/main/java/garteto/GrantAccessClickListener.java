/*
 * One click listener serves both buttons of the grant-access screen, chosen by the action code
 * passed in. Action 0 confirms: it checks that a duration is picked, logs the event, builds a
 * request whose access window runs from now to the chosen number of months ahead, and launches a
 * job on the view model's scope with the activity's request id. Any other code logs a cancel and
 * closes the activity.
 */
package garteto;

import android.view.View;

import com.ixrilix.modules.usersettings.models.network.GrantAccessPeriodOfTimeOnlyRequestModel;
import com.ixrilix.modules.usersettings.ui.activities.GrantAccessActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class GrantAccessClickListener implements View.OnClickListener {
    public final int action;
    public final GrantAccessActivity activity;

    public GrantAccessClickListener(GrantAccessActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            // Only 0 means confirm; every other action value reaches the default branch and
            // cancels.
            case 0: {
                Object viewModelLazy = activity.accessViewModel$delegate;
                // selectedIndex 0 means no duration is chosen; the same index is also used as the
                // month count below, so zero would give an empty window.
                if (activity.selectedIndex == 0) {
                    CommonUtils.showToast(0, "Please choose duration");
                } else {
                    BaseActivity.trackEvent(activity, "confirm", null, "DEPENDENT SETTINGS", 2);
                    // The start time is read before the end time is computed, so the window starts
                    // no later than the moment the end is measured from.
                    Date startTime = Calendar.getInstance().getTime();
                    ((kotlin.Lazy) viewModelLazy).getValue();
                    int months = activity.selectedIndex;

                    // Access ends the selected number of months from now
                    Date now = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(now);
                    // With selectedIndex 6 the end is six calendar months after now; Calendar.add
                    // clamps the day when the target month is shorter.
                    calendar.add(Calendar.MONTH, months);
                    Date endTime = calendar.getTime();

                    GrantAccessPeriodOfTimeOnlyRequestModel grantAccessRequest = new GrantAccessPeriodOfTimeOnlyRequestModel();
                    grantAccessRequest.setAuditUserName("audit_user_example");
                    grantAccessRequest.setDeUserName("portal_user_example");
                    grantAccessRequest.setNotes("");
                    // Z writes a numeric zone offset without a colon, and Locale.US keeps the
                    // digits ASCII whatever the device locale.
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                    grantAccessRequest.setRightsEndDate(format.format(endTime));
                    grantAccessRequest.setRightsStartDate(format.format(startTime));

                    GrantAccessViewModel viewModel = (GrantAccessViewModel) ((kotlin.Lazy) viewModelLazy).getValue();
                    String targetId = activity.requestId;
                    // The job gets the view model, the filled request and activity.requestId, and
                    // runs on the scope obtained for that view model.
                    CoroutineLauncher.launch(ViewModelScopes.of(viewModel), null, null,
                            new DeclineAccessJob(viewModel, grantAccessRequest, targetId, null, 5), 3);
                }
                break;
            }

            default: {
                int marker = GrantAccessActivity.DEFAULT_SELECTION;
                BaseActivity.trackEvent(activity, "cancel", null, "DEPENDENT SETTINGS", 2);
                // Cancel closes the screen without sending any request.
                activity.finish();
                break;
            }
        }
    }
}
