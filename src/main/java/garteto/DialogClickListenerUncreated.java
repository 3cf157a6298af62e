/*
 * A dialog button listener whose reaction is picked by a kind number fixed at construction.
 * onClick reads the kind, casts the stored target to the screen or fragment type that kind
 * expects, and runs that screen's response. In most kinds that means dismissing the dialog and
 * then finishing the screen, reporting a result, opening a settings screen or starting a deletion.
 * The pressed button index is never read, so the kind alone decides. Kinds outside the handled set
 * throw IllegalStateException.
 */
package garteto;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.alertsnotification.models.NotificationData;
import com.ixrilix.modules.alertsnotification.views.activities.DialogNotificationActivity;
import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity;
import com.ixrilix.modules.dashboard.views.activities.BenefitHighlightsActivity;
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity;
import com.ixrilix.modules.feedback.views.FeedbackActivity;
import com.ixrilix.modules.login.network.response.UserInfoConsumerPhoneModel;
import com.ixrilix.modules.makepayment.views.MakePaymentActivity;
import com.ixrilix.modules.medicalinfo.ui.overview.MedicalInfoOverviewActivity;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.views.activities.MCAddDrugActivity;
import com.ixrilix.modules.medicinechest.views.activities.MCDrugManageActivity;
import com.ixrilix.modules.medicinechest.views.activities.MCEditFieldActivity;
import com.ixrilix.modules.priorauth.views.activities.PriorAuthDetailsActivity;
import com.ixrilix.modules.priorauth.views.activities.RequestPriorAuthComposeActivity;
import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity;
import com.ixrilix.modules.useraccount.views.activities.ChangePasswordActivity;
import com.ixrilix.modules.useraccount.views.activities.PhoneActivity;

/*
 * Kinds 1, 8, 10, 11, 13, 15, 16, 17, 18, 20, 23 of DialogClickListener, moved out of it
 * unchanged. No code in the tree creates these kinds, so this file stays out of the build
 * (README's list).
 */

/**
 * Shared dialog button listener; the action id selects which screen's handler runs.
 */
public final class DialogClickListenerUncreated implements DialogInterface.OnClickListener {

    /**
     * Must be an instance of the type the kind casts to; a mismatch only shows up as a
     * ClassCastException when the button is clicked.
     */
    public final Object target;
    /**
     * Handled values are 1, 8, 10, 11, 13, 15, 16, 17, 18, 20 and 23; any other value reaches the
     * default branch.
     */
    public final int actionId;

    /**
     * The kind comes first and the target second.
     */
    public DialogClickListenerUncreated(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int actionId = this.actionId;
        Object obj = this.target;
        String str = null;
        switch (actionId) {
            case 1:
                AutoRefillConfirmationActivity autoRefillActivity = (AutoRefillConfirmationActivity) obj;
                int resultCodeCanceled = AutoRefillConfirmationActivity.RESULT_CODE_CANCELED;
                // Case 1 closes the dialog before asking the activity to cancel and finish.
                dialog.dismiss();
                autoRefillActivity.cancelAndFinish();
                return;
            // The fragment's own drugPriceCta field is passed back to its handleAddToCart.
            case 8:
                ((DpcDrugDetailFragment) obj).handleAddToCart(((DpcDrugDetailFragment) obj).drugPriceCta);
                return;
            case 10:
                // Cases 10, 11, 13 and 23 hand the dialog to the screen's static exit-confirmation
                // helper, and this listener does not dismiss the dialog itself in those cases.
                FeedbackActivity.onExitConfirmed((FeedbackActivity) obj, dialog);
                return;
            case 11:
                MCAddDrugActivity.onExitConfirmed((MCAddDrugActivity) obj, dialog);
                return;
            case 13:
                MCEditFieldActivity.onExitConfirmed((MCEditFieldActivity) obj, dialog);
                return;
            case 15:
                MedicalInfoOverviewActivity medicalInfoActivity = (MedicalInfoOverviewActivity) obj;
                RuntimeChecks.checkNotNullParameter("dialog", dialog);
                dialog.dismiss();
                medicalInfoActivity.finish();
                return;
            case 16:
                CardPaymentTarget cardPaymentTarget = (CardPaymentTarget) obj;
                RuntimeChecks.checkNotNullParameter("dialog", dialog);
                // Case 16 reports the add_new_card result with no payload before dismissing, the
                // reverse of the order that cases 15 and 17 use.
                cardPaymentTarget.notifyResult("add_new_card", null);
                dialog.dismiss();
                return;
            case 17:
                PharmacySearchFragment pharmacySearchFragment = (PharmacySearchFragment) obj;
                dialog.dismiss();
                // The intent action is the platform's location source settings screen, opened
                // through the fragment.
                pharmacySearchFragment.launchActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
            case 18:
                PhoneActivity phoneActivity = (PhoneActivity) obj;
                int phoneDefault = PhoneActivity.DEFAULT_VALUE;
                dialog.dismiss();
                // The delete event is tracked as soon as the dialog closes, even when there is no
                // phone model to delete.
                BaseActivity.trackEvent(phoneActivity, "delete_phonenumber_cta", null, null, 6);
                AddPhonePrefViewModel addPhonePrefViewModel = phoneActivity.getViewModel();
                UserInfoConsumerPhoneModel model = phoneActivity.phoneModel;
                // getClass() on the view model throws NullPointerException when getViewModel()
                // returns null, before the phone model is checked.
                addPhonePrefViewModel.getClass();
                if (model != null) {
                    // Deletion runs as a coroutine in the view model's scope with the chosen phone
                    // model; with a null model nothing is launched.
                    CoroutineLauncher.launch(ViewModelScope.scopeOf(addPhonePrefViewModel), null, null, new PhoneDeleteContinuation(addPhonePrefViewModel, model, null, 0), 3);
                }
                return;
            case 20:
                BaseFragment.trackEvent((RefillFragment) obj, "cancel", null, null, 6);
                dialog.dismiss();
                return;
            case 23:
                SelfServiceFormActivity.onExitConfirmed((SelfServiceFormActivity) obj, dialog);
                return;
            default:
                // The message names the unhandled kind, e.g. kind 2 gives
                // "DialogClickListenerUncreated kind 2 is not created".
                throw new IllegalStateException("DialogClickListenerUncreated kind " + actionId + " is not created");
        }
    }
}
