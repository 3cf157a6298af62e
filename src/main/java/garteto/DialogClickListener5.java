package garteto;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsNewActivity;

/**
 * Positive button of the checkout profile alerts; kind picks the screen it opens. Kinds 1, 2 and
 * 4 are AlertDialogAction's incomplete-profile alerts ("complete now"): 1 (medical information
 * missing) and 2 (medical information and notification preferences missing) open the medical
 * information tab of the account (tab 1, as NoOpUpdater's Medical_Info), 4 (notification
 * preferences missing) the notification settings. Kinds 3 and 5 are NoCardDialogAction's
 * no-card and optional-card alerts: they open the add-card flow through the helper.
 */
public final class DialogClickListener5 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Context context;
    public final CheckoutValidationHelper helper;

    public DialogClickListener5(Context context, int kind) {
        this.kind = kind;
        this.context = context;
        this.helper = null;
    }

    public DialogClickListener5(CheckoutValidationHelper helper, Context context, int kind) {
        this.kind = kind;
        this.context = context;
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 1:
            case 2:
                NoOpUpdater.openUserAccount(this.context, 1);
                break;
            case 4:
                this.context.startActivity(new Intent(this.context, NotificationSettingsNewActivity.class));
                break;
            default:
                CheckoutValidationHelper.openAddPaymentScreen(this.context);
                break;
        }
    }
}
