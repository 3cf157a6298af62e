/*
 * Handles dialog button clicks for many screens. actionId picks a case, and target is cast to the
 * type that case needs, so a mismatched target throws ClassCastException. The button-index
 * argument is never read. Cases variously dismiss the dialog, log an analytics event, open a link,
 * start or finish an activity, or launch a coroutine. Any id without its own case falls to
 * default, which treats target as a Function1 and invokes it with 6.
 */
package garteto;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.alertsnotification.models.NotificationData;
import com.ixrilix.modules.alertsnotification.views.activities.DialogNotificationActivity;
import com.ixrilix.modules.dashboard.views.activities.BenefitHighlightsActivity;
import com.ixrilix.modules.makepayment.views.MakePaymentActivity;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.views.activities.MCDrugManageActivity;
import com.ixrilix.modules.priorauth.views.activities.PriorAuthDetailsActivity;
import com.ixrilix.modules.priorauth.views.activities.RequestPriorAuthComposeActivity;
import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity;
import com.ixrilix.modules.useraccount.views.activities.ChangePasswordActivity;
import kotlin.Lazy;

/**
 * Shared dialog button listener; the action id selects which screen's handler runs.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Screen, fragment or callback that the chosen case acts on; null only with the one-argument
     * constructor.
     */
    public final Object target;
    public final int actionId;

    public DialogClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    /** A button with no target: id 29 (the already-transferred notice) only closes its dialog. */
    public DialogClickListener(int i) {
        this(i, null);
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int actionId = this.actionId;
        Object obj = this.target;
        String str = null;
        switch (actionId) {
            case 29:
                dialog.dismiss();
                return;
            // A null dialog is rejected before dismissal; the ConfirmAction runs only after the
            // dialog is closed.
            case 0:
                ConfirmAction onConfirm = (ConfirmAction) obj;
                RuntimeChecks.checkNotNullParameter("dialog", dialog);
                dialog.dismiss();
                onConfirm.invoke();
                return;
            // Dismisses the AlertDialog held by the activity, not the dialog passed in, and does
            // nothing if none is held.
            case 2:
                androidx.appcompat.app.AlertDialog dialogRef = ((BaseActivity) obj).getAlertDialogWrapper();
                if (dialogRef != null) {
                    dialogRef.dismiss();
                }
                return;
            // Logs the exit confirmation, closes the dialog, then opens the settings repository's
            // optional text as a link.
            case 3:
                BenefitHighlightsActivity benefitActivity = (BenefitHighlightsActivity) obj;
                int benefitCode = BenefitHighlightsActivity.defaultCode;
                RuntimeChecks.checkNotNullParameter("dialog", dialog);
                BaseActivity.trackEvent(benefitActivity, "exit_confirmation_message_ok_confirm", null, "BENEFIT HIGHLIGHTS PAGE", 2);
                dialog.dismiss();
                Object commonUtils = CommonUtils.INSTANCE;
                CommonUtils.openLink(((SettingsRepository) benefitActivity.getViewModel().getSettingsRepository()).getOptionalText());
                return;
            // Sends the user to the system location settings screen after closing the dialog.
            case 4:
                ZipSearchFragment zipSearchFragment = (ZipSearchFragment) obj;
                dialog.dismiss();
                zipSearchFragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
            // Finishes the password screen without dismissing the dialog first.
            case 5:
                ((ChangePasswordActivity) obj).finish();
                return;
            case 6:
                SearchFragment drugPriceSearchFragment = (SearchFragment) obj;
                dialog.dismiss();
                drugPriceSearchFragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
            // When the activity holds no notification, openLink receives null.
            case 7:
                DialogNotificationActivity notificationActivity = (DialogNotificationActivity) obj;
                BaseActivity.trackEvent(notificationActivity, "exit_confirmation_message_ok_confirm", null, "ALERTS AND NOTIFICATION SCREEN", 2);
                dialog.dismiss();
                Object commonUtils2 = CommonUtils.INSTANCE;
                NotificationData notificationData = notificationActivity.notification;
                if (notificationData != null) {
                    String url = notificationData.getUrl();
                    str = url;
                }
                CommonUtils.openLink(str);
                return;
            // requireActivity() throws IllegalStateException if the fragment is no longer
            // attached.
            case 9:
                DrugAttributesFragment2 drugAttributesFragment = (DrugAttributesFragment2) obj;
                RuntimeChecks.checkNotNullParameter("dialog", dialog);
                dialog.dismiss();
                drugAttributesFragment.requireActivity().finish();
                return;
            // The delete request is launched only when drugInfo and its userDrugId are both
            // present; otherwise the went_wrong toast is shown.
            case 12:
                MCDrugManageActivity drugManageActivity = (MCDrugManageActivity) obj;
                int drugManageCode = MCDrugManageActivity.defaultCode;
                dialog.dismiss();
                BaseActivity.trackEvent(drugManageActivity, "delete_drug", null, null, 6);
                MCDrugInfoData mCDrugInfoData = drugManageActivity.drugInfo;
                if (mCDrugInfoData != null) {
                    Integer userDrugId = mCDrugInfoData.getUserDrugId();
                    if (userDrugId != null) {
                        String valueOf = String.valueOf(userDrugId.intValue());
                        if (valueOf != null) {
                            AddDrugViewModel addDrugViewModel = (AddDrugViewModel) ((Lazy) drugManageActivity.viewModel$delegate).getValue();
                            addDrugViewModel.getClass();
                            // The user drug id is sent as its decimal string, e.g. 42 becomes
                            // "42".
                            CoroutineLauncher.launch(ViewModelScope.scopeOf(addDrugViewModel), null, null, new ApiCallContinuation(addDrugViewModel, valueOf, null, 26), 3);
                            return;
                        }
                    }
                }
                CommonUtils.showToast(0, drugManageActivity.getString(R.string.went_wrong));
                return;
            // Opens AddPaymentActivity in add_new_card mode with request code 204, so the result
            // comes back to MakePaymentActivity under that code.
            case 14:
                MakePaymentActivity makePaymentActivity = (MakePaymentActivity) obj;
                int paymentFlag = MakePaymentActivity.$stable;
                RuntimeChecks.checkNotNullParameter("dialog", dialog);
                Intent intent2 = new Intent(makePaymentActivity, AddPaymentActivity.class);
                intent2.putExtra("change_state", "add_new_card");
                makePaymentActivity.startActivityForResult(intent2, 204);
                dialog.dismiss();
                return;
            case 19:
                PriorAuthDetailsActivity priorAuthActivity = (PriorAuthDetailsActivity) obj;
                int priorAuthUnset = PriorAuthDetailsActivity.UNSET_VALUE;
                // cancel() runs before dismiss(), so any cancel listener on the dialog fires
                // first.
                dialog.cancel();
                dialog.dismiss();
                BaseActivity.trackEvent(priorAuthActivity, "prior_auth_add_to_cart_cta", null, "PRIOR AUTHORIZATION DETAILS SCREEN", 2);
                priorAuthActivity.addRxToCart();
                return;
            // Dismisses the Dialog returned by getStateHolder when it is non-null; the clicked
            // dialog is left alone.
            case 21:
                Dialog dialogRef2 = ((RequestPriorAuthComposeActivity) obj).getStateHolder();
                if (dialogRef2 != null) {
                    dialogRef2.dismiss();
                }
                return;
            // Finishes the host's activity only when getHostActivity returns one; otherwise the
            // click only dismisses.
            case 22:
                FinishableTarget host = (FinishableTarget) obj;
                dialog.dismiss();
                Activity hostActivity = host.getHostActivity();
                if (hostActivity != null) {
                    hostActivity.finish();
                }
                return;
            default:
                ((kotlin.jvm.functions.Function1) obj).invoke(6);
                return;
        }
    }
}
