/*
 * Click handler for the renew-access screen, with kind choosing the action. Kind 0 checks the
 * chosen duration and request id. It then builds a grant request running from now to the chosen
 * number of months ahead and launches it in the access view model's scope. Every other kind closes
 * the screen.
 */
package garteto;


import kotlin.Lazy;
import android.view.View;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.usersettings.models.network.GrantAccessPeriodOfTimeOnlyRequestModel;
import com.ixrilix.modules.usersettings.ui.activities.RenewAccessActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class RenewAccessClickListener implements View.OnClickListener {
    public final int kind;
    public final RenewAccessActivity activity;

    public RenewAccessClickListener(RenewAccessActivity renewAccessActivity, int i) {
        this.kind = i;
        this.activity = renewAccessActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        RenewAccessActivity activity = this.activity;
        switch (i) {
            case 0:
                Lazy lazy = (Lazy) activity.accessViewModel$delegate;
                // selectedIndex 0 means no duration was picked, so only a toast is shown.
                if (activity.selectedIndex == 0) {
                    CommonUtils.showToast(0, activity.getString(R.string.please_choose_duration));
                } else if (activity.requestId != null) {
                    // The start time is the moment of the click.
                    Date date = Calendar.getInstance().getTime();
                    if (((GrantAccessViewModel) lazy.getValue()) != null) {
                        // selectedIndex is used directly as a month count, so 3 ends three months
                        // after now.
                        int months = activity.selectedIndex;
                        Date toDate = new Date();
                        Calendar toCalendar = Calendar.getInstance();
                        toCalendar.setTime(toDate);
                        // Calendar.add clamps the day when the target month is shorter.
                        toCalendar.add(Calendar.MONTH, months);
                        Date time = toCalendar.getTime();
                        Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
                        Intrinsics.checkNotNull(date);
                        String str = activity.requestId;
                        Intrinsics.checkNotNull(str);
                        GrantAccessPeriodOfTimeOnlyRequestModel grantAccessPeriodOfTimeOnlyRequestModel = new GrantAccessPeriodOfTimeOnlyRequestModel();
                        // Audit and DE user names are fixed values and the notes are empty.
                        grantAccessPeriodOfTimeOnlyRequestModel.setAuditUserName("svc_audit_account");
                        grantAccessPeriodOfTimeOnlyRequestModel.setDeUserName("svc_de_account");
                        grantAccessPeriodOfTimeOnlyRequestModel.setNotes("");
                        // Both dates use this pattern in Locale.US; Z prints the zone offset, for
                        // example +0000.
                        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                        grantAccessPeriodOfTimeOnlyRequestModel.setRightsEndDate(simpleDateFormat.format(time));
                        grantAccessPeriodOfTimeOnlyRequestModel.setRightsStartDate(simpleDateFormat.format(date));
                        // The lazy view model is read again, and the request is launched only when
                        // it is non-null.
                        GrantAccessViewModel grantAccessViewModel2 = (GrantAccessViewModel) lazy.getValue();
                        if (grantAccessViewModel2 != null) {
                            BuildersKt.launch$default(ViewModelScope.getViewModelScope(grantAccessViewModel2), null, null, new DeclineAccessJob(grantAccessViewModel2, grantAccessPeriodOfTimeOnlyRequestModel, str, null, 5), 3);
                        }
                    }
                }
                break;
            default:
                // Any other kind just finishes the activity.
                int defaultSelection = RenewAccessActivity.DEFAULT_SELECTION;
                activity.finish();
                break;
        }
    }
}
