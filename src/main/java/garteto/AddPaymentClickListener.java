/*
 * Handles clicks for the add-payment screen, with the type given at construction choosing the
 * action. Type 0 copies the form into the activity's view model and validates it. If it passes, it
 * launches the save coroutine for a new card, asks to confirm an update when a stored card's
 * values changed, or finishes, and then logs an analytics event chosen by origin. If validation
 * fails, it repeats the checks in the same order to focus the first failing input and show the
 * view model's error message on it. Type 1 fills the delete confirmation texts and shows a delete
 * dialog; any other type logs a cancel event, sets RESULT_CANCELED and finishes.
 */
package garteto;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity;

import java.util.Arrays;
import java.util.regex.Pattern;

public final class AddPaymentClickListener implements View.OnClickListener {

    public final AddPaymentActivity activity;
    /**
     * Chooses the branch in onClick: 0 saves, 1 asks to delete, and any other value cancels.
     */
    public final int type;

    public AddPaymentClickListener(AddPaymentActivity addPaymentActivity, int i) {
        this.type = i;
        this.activity = addPaymentActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                AddPaymentActivity addPaymentActivity = this.activity;
                int i = AddPaymentActivity.DEFAULT_RESULT_CODE;
                AddPaymentViewModel viewModel = addPaymentActivity.getViewModel();
                // The binding's inputs are read by position, not by their names: lastNameInput
                // supplies the first name, phoneInput the last name and emailInput the card
                // number.
                viewModel.cardFirstName.setValue(((BaseFormBinding) addPaymentActivity.getRootBinding()).lastNameInput.getText());
                viewModel.cardLastName.setValue(((BaseFormBinding) addPaymentActivity.getRootBinding()).phoneInput.getText());
                viewModel.cardNumber.setValue(((BaseFormBinding) addPaymentActivity.getRootBinding()).emailInput.getText());
                // A blank month input leaves cardExpiryMonth at its earlier value; the year below
                // follows the same rule, reading it from firstNameInput.
                if (!CommonUtils.isBlankOrNull(((BaseFormBinding) addPaymentActivity.getRootBinding()).confirmPasswordInput.getText())) {
                    String monthText = ((BaseFormBinding) addPaymentActivity.getRootBinding()).confirmPasswordInput.getText();
                    Checks.checkNotNull(monthText);
                    // strip leading zeros, keeping a single "0"
                    Pattern pattern = Pattern.compile("^0+(?!$)");
                    Checks.checkNotNullExpressionValue("compile(...)", pattern);
                    // Example: "07" becomes "7" and "00" becomes "0", since the lookahead keeps
                    // the final character; text that is not a whole number then makes
                    // Integer.valueOf throw NumberFormatException.
                    String month = pattern.matcher(monthText).replaceFirst("");
                    Checks.checkNotNullExpressionValue("replaceFirst(...)", month);
                    viewModel.cardExpiryMonth.setValue(Integer.valueOf(month));
                }
                if (!CommonUtils.isBlankOrNull(((BaseFormBinding) addPaymentActivity.getRootBinding()).firstNameInput.getText())) {
                    String yearText = ((BaseFormBinding) addPaymentActivity.getRootBinding()).firstNameInput.getText();
                    Checks.checkNotNull(yearText);
                    // The year text is parsed unchanged, so "27" gives 27, and non-numeric text
                    // throws NumberFormatException.
                    viewModel.cardExpiryYear.setValue(Integer.valueOf(yearText));
                }
                // fsaCheckBox sets fsaCard and termsCheckBox sets defaultCard; termsCheckBox also
                // decides the primary-payment event below.
                viewModel.fsaCard.setValue(((BaseFormBinding) addPaymentActivity.getRootBinding()).fsaCheckBox.isChecked());
                viewModel.defaultCard.setValue(((BaseFormBinding) addPaymentActivity.getRootBinding()).termsCheckBox.isChecked());
                AddPaymentViewModel formViewModel = addPaymentActivity.getViewModel();
                MessagePresenter errorMessage = formViewModel.errorMessage;
                // The previous error is cleared first so that a message from an earlier click does
                // not remain once every check passes.
                errorMessage.setValue(null);
                boolean isValid;
                // Checks run in order and the first failure stops the rest: first name, last name,
                // card number, expiry month, expiry year, then the month and year together.
                if (TextUtils.isEmpty((CharSequence) formViewModel.cardFirstName.value)) {
                    errorMessage.setValue(formViewModel.getAppContext().getString(R.string.please_enter_firstname));
                    isValid = false;
                } else if (TextUtils.isEmpty((CharSequence) formViewModel.cardLastName.value)) {
                    errorMessage.setValue(formViewModel.getAppContext().getString(R.string.please_enter_lastname));
                    isValid = false;
                } else if ((!kotlin.text.StringsKt.equals((String) formViewModel.billingState.value, "Add", true) || formViewModel.validateCardNumber())
                        && formViewModel.validateExpiryMonth() && formViewModel.validateExpiryYear()) {
                    isValid = formViewModel.validateExpiryDate((Integer) formViewModel.cardExpiryMonth.value, (Integer) formViewModel.cardExpiryYear.value);
                } else {
                    isValid = false;
                }
                if (isValid) {
                    // The primary-payment event is sent only when the default-card box is ticked
                    // and the origin is not an auto-refill one.
                    if (((BaseFormBinding) addPaymentActivity.getRootBinding()).termsCheckBox.isChecked()) {
                        if (!AddPaymentViewModel.isAutoRefillOption(addPaymentActivity.origin)) {
                            BaseActivity.trackEvent(addPaymentActivity, "setas_primary_payment_method", null, null, 6);
                        }
                    }
                    // The bundle gets a cta_type for add or update but is passed on only in the
                    // submit_order event.
                    Bundle bundle = new Bundle();
                    if (Checks.areEqual(addPaymentActivity.changeState, "add_new_card")) {
                        bundle.putString("cta_type", "add_payment_method");
                        AddPaymentViewModel viewModel3 = addPaymentActivity.getViewModel();
                        viewModel3.getClass();
                        // For a new card the save runs as a coroutine in the view model's scope,
                        // and this click handler does not wait for it.
                        CoroutineLauncher.launch(ViewModelScope.scopeOf(viewModel3), null, null, new CoroutineTaskContinuation(viewModel3, null, 17), 3);
                    } else if (addPaymentActivity.paymentMethodModel != null) {
                        bundle.putString("cta_type", "update_payment_method");
                        // The update wording replaces any earlier confirmation heading and
                        // description held on the activity.
                        addPaymentActivity.confirmationHeading = addPaymentActivity.getString(R.string.payment_method_updated);
                        addPaymentActivity.confirmationDesc = addPaymentActivity.getString(R.string.your_payment_information_has_been_updated);
                        String question = addPaymentActivity.getString(R.string.are_your_sure_you_want_to_update_the_card_ending_in);
                        Checks.checkNotNullExpressionValue("getString(...)", question);
                        AddPaymentViewModel viewModel2 = addPaymentActivity.getViewModel();
                        // Here loadingState, pendingRequest, processing and tokenRequested are the
                        // values that the current year, month, default flag and FSA flag are
                        // compared against, and the chained ternaries OR the four differences
                        // together. Example: toggling only the FSA box still shows the dialog,
                        // while no difference at all finishes the activity without asking.
                        boolean yearChanged = !Checks.areEqual(viewModel2.cardExpiryYear.value, viewModel2.loadingState.value);
                        boolean monthChanged = !Checks.areEqual(viewModel2.cardExpiryMonth.value, viewModel2.pendingRequest.value) ? true : yearChanged;
                        boolean defaultChanged = !Checks.areEqual(viewModel2.defaultCard.value, viewModel2.processing.value) ? true : monthChanged;
                        if (!Checks.areEqual(viewModel2.fsaCard.value, viewModel2.tokenRequested.value) ? true : defaultChanged) {
                            String title = addPaymentActivity.getString(R.string.update);
                            Checks.checkNotNullExpressionValue("getString(...)", title);
                            // The dialog text joins the question, the card-number input text and a
                            // question mark.
                            String message = String.format(StringFormatter.concat(question, ((BaseFormBinding) addPaymentActivity.getRootBinding()).emailInput.getText(), "?"),
                                    Arrays.copyOf(new Object[0], 0));
                            String positive = addPaymentActivity.getString(R.string.dialog_ok);
                            Checks.checkNotNullExpressionValue("getString(...)", positive);
                            String negative = addPaymentActivity.getString(R.string.cancel);
                            Checks.checkNotNullExpressionValue("getString(...)", negative);
                            addPaymentActivity.showAlertDialog(title, message, positive, negative);
                        } else {
                            addPaymentActivity.finish();
                        }
                    }
                    // Analytics per origin: "submit_order" sends payment_submit_cta with the
                    // bundle, an auto-refill origin sends its continue event, and every other
                    // origin sends add_payment_method_cta.
                    if (!TextUtils.isEmpty(addPaymentActivity.origin) && Checks.areEqual(addPaymentActivity.origin, "submit_order")) {
                        addPaymentActivity.trackEvent("payment_submit_cta", bundle, "SUBMIT ORDER SCREEN");
                    } else if (AddPaymentViewModel.isAutoRefillOption(addPaymentActivity.origin)) {
                        BaseActivity.trackEvent(addPaymentActivity, "auto_refill_creditcard_continue", null, "PRESCRIPTION LIST & CART", 2);
                    } else {
                        BaseActivity.trackEvent(addPaymentActivity, "add_payment_method_cta", null, null, 6);
                    }
                } else {
                    // Validation failed, so the checks are repeated one by one to find the first
                    // failing field; each failure focuses that input and shows the view model's
                    // current errorMessage as its error.
                    AddPaymentViewModel firstNameViewModel = addPaymentActivity.getViewModel();
                    int firstNameValid;
                    if (TextUtils.isEmpty((CharSequence) firstNameViewModel.cardFirstName.value)) {
                        firstNameViewModel.errorMessage.setValue(firstNameViewModel.getAppContext().getString(R.string.please_enter_firstname));
                        firstNameValid = 0;
                    } else {
                        firstNameValid = 1;
                    }
                    // The first-name error goes on lastNameInput, the same input the first name
                    // was read from above.
                    if (firstNameValid == 0) {
                        ((BaseFormBinding) addPaymentActivity.getRootBinding()).lastNameInput.requestFocus();
                        ((BaseFormBinding) addPaymentActivity.getRootBinding()).lastNameInput.setError((String) addPaymentActivity.getViewModel().errorMessage.value);
                    } else {
                        AddPaymentViewModel lastNameViewModel = addPaymentActivity.getViewModel();
                        int lastNameValid = 0;
                        if (TextUtils.isEmpty((CharSequence) lastNameViewModel.cardLastName.value)) {
                            lastNameViewModel.errorMessage.setValue(lastNameViewModel.getAppContext().getString(R.string.please_enter_lastname));
                        } else {
                            lastNameValid = 1;
                        }
                        if (lastNameValid == 0) {
                            ((BaseFormBinding) addPaymentActivity.getRootBinding()).phoneInput.requestFocus();
                            ((BaseFormBinding) addPaymentActivity.getRootBinding()).phoneInput.setError((String) addPaymentActivity.getViewModel().errorMessage.value);
                        } else if (!addPaymentActivity.getViewModel().validateCardNumber()) {
                            ((BaseFormBinding) addPaymentActivity.getRootBinding()).emailInput.requestFocus();
                            ((BaseFormBinding) addPaymentActivity.getRootBinding()).emailInput.setError((String) addPaymentActivity.getViewModel().errorMessage.value);
                        } else if (!addPaymentActivity.getViewModel().validateExpiryMonth()) {
                            ((BaseFormBinding) addPaymentActivity.getRootBinding()).confirmPasswordInput.requestFocus();
                            ((BaseFormBinding) addPaymentActivity.getRootBinding()).confirmPasswordInput.setError((String) addPaymentActivity.getViewModel().errorMessage.value);
                        } else if (!addPaymentActivity.getViewModel().validateExpiryYear()) {
                            ((BaseFormBinding) addPaymentActivity.getRootBinding()).firstNameInput.requestFocus();
                            ((BaseFormBinding) addPaymentActivity.getRootBinding()).firstNameInput.setError((String) addPaymentActivity.getViewModel().errorMessage.value);
                        } else if (!addPaymentActivity.getViewModel().validateExpiryDate((Integer) addPaymentActivity.getViewModel().cardExpiryMonth.value, (Integer) addPaymentActivity.getViewModel().cardExpiryYear.value)) {
                            ((BaseFormBinding) addPaymentActivity.getRootBinding()).confirmPasswordInput.requestFocus();
                            ((BaseFormBinding) addPaymentActivity.getRootBinding()).confirmPasswordInput.setError((String) addPaymentActivity.getViewModel().errorMessage.value);
                        }
                    }
                }
                return;
            }
            // Delete path: this branch only sets texts and shows a dialog, and deletes nothing
            // itself.
            case 1: {
                AddPaymentActivity addPaymentActivity = this.activity;
                int i = AddPaymentActivity.DEFAULT_RESULT_CODE;
                // The deletion wording replaces the heading and description on the activity before
                // the dialog appears.
                addPaymentActivity.confirmationHeading = addPaymentActivity.getString(R.string.payment_method_deleted);
                addPaymentActivity.confirmationDesc = addPaymentActivity.getString(R.string.your_payment_information_has_been_deleted);
                String question = addPaymentActivity.getString(R.string.are_you_sure_you_want_to_delete_card_ending_in);
                Checks.checkNotNullExpressionValue("getString(...)", question);
                String title = addPaymentActivity.getString(R.string.delete);
                Checks.checkNotNullExpressionValue("getString(...)", title);
                String message = String.format(StringFormatter.concat(question, ((BaseFormBinding) addPaymentActivity.getRootBinding()).emailInput.getText(), "?"),
                        Arrays.copyOf(new Object[0], 0));
                String positive = addPaymentActivity.getString(R.string.dialog_ok);
                Checks.checkNotNullExpressionValue("getString(...)", positive);
                String negative = addPaymentActivity.getString(R.string.cancel);
                Checks.checkNotNullExpressionValue("getString(...)", negative);
                addPaymentActivity.showAlertDialog(title, message, positive, negative);
                return;
            }
            // Every type other than 0 and 1 ends here.
            default: {
                AddPaymentActivity addPaymentActivity = this.activity;
                int i = AddPaymentActivity.DEFAULT_RESULT_CODE;
                BaseActivity.trackEvent(addPaymentActivity, "auto_refill_creditcard_cancel", null, "PRESCRIPTION LIST & CART", 2);
                // The result is set before finish so that the calling screen receives
                // RESULT_CANCELED.
                addPaymentActivity.setResult(Activity.RESULT_CANCELED);
                addPaymentActivity.finish();
                return;
            }
        }
    }
}
