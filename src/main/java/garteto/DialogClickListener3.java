/*
 * Dialog button handler that picks one of 29 fixed behaviours by the actionId given at
 * construction. onClick forwards to handleClick, which ignores the button index. Cases 2 to 6
 * cancel the dialog and case 20 does nothing. Every other id dismisses, including unknown ids
 * through the default branch. Cases 9, 12 and 23 also resolve the lazy DefaultProvider instance
 * after dismissing.
 */
package garteto;

import android.content.DialogInterface;

import com.ixrilix.modules.alertsnotification.views.activities.AlertsDetailActivity;
import com.ixrilix.modules.medicinechest.views.component.MCCalendarDrugInfo;
import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity;
import com.ixrilix.modules.useraccount.views.activities.AddressActivity;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {
    /**
     * Selects the case in handleClick. Values outside 0 to 28 take the default branch, which
     * dismisses.
     */
    public final int actionId;

    public DialogClickListener3(final int actionId) {
        this.actionId = actionId;
    }

    /**
     * The button index n is never read, so every button of the dialog behaves the same for a given
     * actionId.
     */
    private final void handleClick(final DialogInterface dialogInterface, final int n) {
        switch (this.actionId) {
            case 0: {
                final int default_RESULT_CODE = AddPaymentActivity.DEFAULT_RESULT_CODE;
                RuntimeChecks.checkNotNullParameter("dialog", (Object)dialogInterface);
                // dismiss closes the dialog without running its cancel listener, unlike the cancel
                // branches below.
                dialogInterface.dismiss();
                return;
            }
            case 1: {
                // This case has no null check, so a null dialog throws NullPointerException at
                // dismiss.
                final int default_INDEX = AddressActivity.DEFAULT_INDEX;
                dialogInterface.dismiss();
                return;
            }
            case 2: {
                RuntimeChecks.checkNotNullParameter("dialog", (Object)dialogInterface);
                // Cases 2 to 6 cancel rather than dismiss, so the dialog's cancel listener runs
                // before it closes.
                dialogInterface.cancel();
                return;
            }
            case 3: {
                RuntimeChecks.checkNotNullParameter("dialog", (Object)dialogInterface);
                dialogInterface.cancel();
                return;
            }
            case 4: {
                RuntimeChecks.checkNotNullParameter("dialog", (Object)dialogInterface);
                dialogInterface.cancel();
                return;
            }
            case 5: {
                RuntimeChecks.checkNotNullParameter("dialog", (Object)dialogInterface);
                dialogInterface.cancel();
                return;
            }
            case 6: {
                RuntimeChecks.checkNotNullParameter("dialog", (Object)dialogInterface);
                dialogInterface.cancel();
                return;
            }
            case 7: {
                final int no_POSITION = AlertsDetailActivity.NO_POSITION;
                dialogInterface.dismiss();
                return;
            }
            case 8: {
                RuntimeChecks.checkNotNullParameter("dialog", (Object)dialogInterface);
                dialogInterface.dismiss();
                return;
            }
            case 9: {
                dialogInterface.dismiss();
                ((DefaultProvider)DefaultProvider.lazyInstance.getValue()).getClass();
                return;
            }
            case 10: {
                dialogInterface.dismiss();
                return;
            }
            case 11: {
                dialogInterface.dismiss();
                return;
            }
            case 12: {
                dialogInterface.dismiss();
                ((DefaultProvider)DefaultProvider.lazyInstance.getValue()).getClass();
                return;
            }
            case 13: {
                // Unlike most cases, this one tolerates a null dialog and does nothing. Cases 14,
                // 18 and 19 do the same.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
            }
            case 14: {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
            }
            case 15: {
                dialogInterface.dismiss();
                return;
            }
            case 16: {
                RuntimeChecks.checkNotNullParameter("dialog", (Object)dialogInterface);
                dialogInterface.dismiss();
                return;
            }
            case 17: {
                dialogInterface.dismiss();
                return;
            }
            case 18: {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
            }
            case 19: {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
            }
            case 20: {
                // Case 20 leaves the dialog open, because it breaks out without dismissing or
                // cancelling.
                break;
            }
            case 21: {
                dialogInterface.dismiss();
                // Here break ends the method just as return does, since nothing follows the
                // switch.
                break;
            }
            case 22: {
                RuntimeChecks.checkNotNullParameter("dialog", (Object)dialogInterface);
                dialogInterface.dismiss();
                return;
            }
            case 23: {
                dialogInterface.dismiss();
                ((DefaultProvider)DefaultProvider.lazyInstance.getValue()).getClass();
                return;
            }
            case 24: {
                final int default_VALUE = MCCalendarDrugInfo.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
            }
            case 25: {
                dialogInterface.dismiss();
                return;
            }
            case 26: {
                dialogInterface.dismiss();
                return;
            }
            case 27: {
                RuntimeChecks.checkNotNullParameter("dialog", (Object)dialogInterface);
                dialogInterface.dismiss();
                return;
            }
            case 28: {
                dialogInterface.dismiss();
                return;
            }
            default: {
                // Any id outside 0 to 28 dismisses, and a null dialog throws here.
                dialogInterface.dismiss();
                return;
            }
        }
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.handleClick(dialogInterface, n);
    }
}
