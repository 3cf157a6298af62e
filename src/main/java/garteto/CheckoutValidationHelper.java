/*
 * Picks the "incomplete profile" alert text for a checkout action and starts the follow-up flows.
 * getIncompleteProfileMessage maps the action state and the alert type to a string resource by
 * their ordinals. States 0–1 use the add-to-cart wording, 2–3 the transfer wording and 4 the
 * Rx-request wording. validateCheckout builds one handler per outcome and hands them all to a
 * ValidateCheckoutCoroutine launched in the view model's scope. openAddPaymentScreen opens the
 * add-card activity for a result.
 */
package garteto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity;

public final class CheckoutValidationHelper implements Marker {

    /**
     * The title is the same for every case and only the message varies. A state ordinal above 4 or
     * a type ordinal above 2 throws IllegalStateCrashException(false). Example: state ordinal 3
     * with type ordinal 1 reaches the transfer branch and selects the
     * medical-info-before-transferring message.
     */
    public static AlertContent getIncompleteProfileMessage(Context context, AlertType type, AlertState state) {
        String cartMessage;
        String transferMessage;
        String rxMessage;
        AlertContent alertContent = new AlertContent();
        alertContent.title = context.getString(R.string.incomplete_profile_information);
        switch (state.ordinal()) {
            case 0:
            case 1:
                // Type 0 asks for both medical info and notification preferences, 1 for medical
                // info only and 2 for notification preferences only; the transfer and Rx branches
                // below repeat this mapping.
                int cartType = type.ordinal();
                if (cartType != 0) {
                    if (cartType != 1) {
                        if (cartType != 2) {
                            throw new IllegalStateCrashException(false);
                        }
                        cartMessage = context.getString(R.string.please_provide_your_notification_preferences_before_adding_to_cart);
                    } else {
                        cartMessage = context.getString(R.string.please_provide_your_medical_information_before_adding_to_cart);
                    }
                } else {
                    cartMessage = context.getString(R.string.please_provide_your_medical_information_and_notification_preferences_before_adding_to_cart);
                }
                alertContent.message = cartMessage;
                break;
            case 2:
            case 3:
                int transferType = type.ordinal();
                if (transferType != 0) {
                    if (transferType != 1) {
                        if (transferType != 2) {
                            throw new IllegalStateCrashException(false);
                        }
                        transferMessage = context.getString(R.string.please_provide_your_notification_before_transferring);
                    } else {
                        transferMessage = context.getString(R.string.please_provide_your_medic_info_before_transferring);
                    }
                } else {
                    transferMessage = context.getString(R.string.please_provide_your_medic_info_and_notification_preferene_before_transferring);
                }
                alertContent.message = transferMessage;
                break;
            case 4:
                int rxType = type.ordinal();
                if (rxType != 0) {
                    if (rxType != 1) {
                        if (rxType != 2) {
                            throw new IllegalStateCrashException(false);
                        }
                        rxMessage = context.getString(R.string.please_provide_your_notification_preference_before_requesting_rx);
                    } else {
                        rxMessage = context.getString(R.string.please_provide_your_medic_info_before_requesting_rx);
                    }
                } else {
                    rxMessage = context.getString(R.string.please_provide_your_medic_info_and_notification_preference_before_requesting_rx);
                }
                alertContent.message = rxMessage;
                break;
            default:
                throw new IllegalStateCrashException(false);
        }
        return alertContent;
    }

    /**
     * The context must be an Activity or the cast throws ClassCastException. The result comes back
     * to that activity with request code 1. The extras mark the screen as adding a new card within
     * the incomplete-profile flow.
     */
    public static void openAddPaymentScreen(Context context) {
        Intent putExtra = new Intent(context, (Class<?>) AddPaymentActivity.class).putExtra("change_state", "add_new_card").putExtra("screen_navigation_flow", "flow_incomplete_profile");
        ((Activity) context).startActivityForResult(putExtra, 1);
    }

    /**
     * Returns as soon as the coroutine is launched, so any dialogs or callbacks happen later, from
     * the coroutine.
     */
    public final void validateCheckout(Context context, SortOptions checkoutValidationViewModel, AlertState settingState, boolean isEnabled, kotlin.jvm.functions.Function1 onPatientShownChecked, kotlin.jvm.functions.Function1 onPatientOpenedPrimaryCard, kotlin.jvm.functions.Function1 onPatientOpenedMedicalInfoUpdate) {
        ValidationHandler resultHandler = new ValidationHandler(isEnabled, onPatientOpenedMedicalInfoUpdate, 4);
        // onPatientOpenedPrimaryCard feeds both this action and promptHandler, while
        // onPatientShownChecked goes to shownCheckedAction and is also passed to the coroutine
        // directly.
        NoCardDialogAction primaryCardAction = new NoCardDialogAction(onPatientOpenedPrimaryCard, isEnabled, context, this);
        NoCardDialogAction shownCheckedAction = new NoCardDialogAction(isEnabled, context, this, onPatientShownChecked);
        PaymentDueHandler promptHandler = new PaymentDueHandler(onPatientOpenedPrimaryCard, isEnabled, context, this);
        // The three AlertDialogActions share every argument except the last one, 0, 1 or 2.
        AlertDialogAction cartStateHandler = new AlertDialogAction(isEnabled, this, context, settingState, 0);
        AlertDialogAction transferStateHandler = new AlertDialogAction(isEnabled, this, context, settingState, 1);
        AlertDialogAction rxStateHandler = new AlertDialogAction(isEnabled, this, context, settingState, 2);
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(checkoutValidationViewModel), null, null, new ValidateCheckoutCoroutine(settingState, checkoutValidationViewModel, onPatientShownChecked, primaryCardAction, shownCheckedAction, promptHandler, cartStateHandler, transferStateHandler, rxStateHandler, resultHandler, null), 3);
    }
}
