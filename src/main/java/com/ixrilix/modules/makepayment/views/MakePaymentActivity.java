/*
 * Shows the balance passed in the PAY_BALANCE_VALUE extra and submits either that full balance or
 * a partial amount the user types, against a chosen payment method. initViews sets up the fields
 * and starts a view-model task, and initData attaches observers to the view model's LiveData.
 * onSubmitClick validates the input, writes the amount into the view model's amountHolder, then
 * reads it back to build the request map. Payment methods go to PaymentMethodListActivity under
 * request code 200 and come back through onActivityResult, which replaces the view model's list.
 * All view-model access goes through getPaymentViewModel, so every step shares one
 * PaymentController.
 */
package com.ixrilix.modules.makepayment.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.cart.ui.activities.PaymentMethodListActivity;
import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import garteto.ActivityMakePaymentBinding;
import garteto.BaseActivity;
import garteto.CommonUtils;
import garteto.CoroutineTaskContinuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import garteto.LazyProvider2;
import kotlin.LazyThreadSafetyMode;
import garteto.LiveDataObserver;
import garteto.MakePaymentCallback;
import garteto.NumberInputFilter;
import garteto.PaymentController;
import garteto.PaymentOptionClickListener;
import garteto.ResponseStatusHelper;
import garteto.ResultHandler;
import garteto.CoroutineLauncher;
import androidx.lifecycle.ViewModelKt;
import garteto.MutableLiveData;
import garteto.LazyKt;
import garteto.LiveData;

/**
 * Provide support for the Payment Flow
 *
 * Helps user make a full payment and also partial payment
 */
public final class MakePaymentActivity extends BaseActivity {
    public static final int $stable;

    /**
     * Held as a kotlin Lazy and read only through getPaymentViewModel; mode NONE does no locking,
     * so it must be used from the main thread only.
     */
    public final Object viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyProvider2(29, this));

    /**
     * Chooses the partial branch in onSubmitClick; when false, the full payBalance is submitted
     * and the partial field is not read.
     */
    public boolean isPartialPayment;

    /**
     * Balance from the launching intent; it stays 0 when the extra is absent, which makes
     * initViews close the screen.
     */
    public double payBalance;

    @Override
    public final void initViews() {
        if (getIntent() != null) {
            this.payBalance = getIntent().getDoubleExtra("PAY_BALANCE_VALUE", 0);
        }
        // A missing extra or a zero or negative balance leaves nothing to pay, so the activity
        // finishes; the return keeps the view setup from running on a finishing activity.
        if (this.payBalance <= 0) {
            finish();
            return;
        }

        PaymentController paymentViewModel = getPaymentViewModel();
        paymentViewModel.getClass();
        // Starts a view-model coroutine with this activity; onActivityResult launches the same
        // task again when resultCode is 204.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(paymentViewModel), null, null, new CoroutineTaskContinuation(paymentViewModel, this, null, 2), 3);

        ((ActivityMakePaymentBinding) getRootBinding()).payBalanceText.setText(CommonUtils.formatAmount(this.payBalance));

        TextView dueText = ((ActivityMakePaymentBinding) getRootBinding()).dueText;
        String string = getString(R.string.you_have_paybalance_due);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The string resource is a format pattern whose placeholder receives the formatted
        // balance.
        dueText.setText(String.format(string, Arrays.copyOf(new Object[]{CommonUtils.formatAmount(this.payBalance)}, 1)));

        TextView amountEditText = ((ActivityMakePaymentBinding) getRootBinding()).partialAmountField.getEditText();
        Intrinsics.checkNotNull(amountEditText);
        // 8194 is TYPE_CLASS_NUMBER (2) plus TYPE_NUMBER_FLAG_DECIMAL (8192), which gives a
        // numeric keyboard that allows a decimal point.
        amountEditText.setInputType(8194);

        TextView filteredEditText = ((ActivityMakePaymentBinding) getRootBinding()).partialAmountField.getEditText();
        Intrinsics.checkNotNull(filteredEditText);
        NumberInputFilter filter = new NumberInputFilter();
        Pattern pattern = Pattern.compile("[0-9]{0,11}+((\\.[0-9]{0,1})?)||(\\.)?");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        filter.pattern = pattern;
        // setFilters replaces any filters already on the field, so this pattern filter is the only
        // one applied.
        filteredEditText.setFilters(new InputFilter[]{filter});
        TextView drawableEditText = ((ActivityMakePaymentBinding) getRootBinding()).partialAmountField.getEditText();
        Intrinsics.checkNotNull(drawableEditText);
        drawableEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dolar, 0, 0, 0);

        ((ActivityMakePaymentBinding) getRootBinding()).partialCheckbox.setOnClickListener(new PaymentOptionClickListener(this, 0));
        ((ActivityMakePaymentBinding) getRootBinding()).submitButton.setOnClickListener(new PaymentOptionClickListener(this, 1));

        setAppLabel("MAKE PAYMENT SCREEN");
    }

    @Override
    public final void initData() {
        PaymentController paymentViewModel = getPaymentViewModel();

        // submitResult may not exist yet; creating it here gives observe a non-null LiveData and
        // passes the check below.
        if (paymentViewModel.submitResult == null) {
            paymentViewModel.submitResult = new MutableLiveData();
        }

        LiveData submitLiveData = paymentViewModel.submitResult;
        Intrinsics.checkNotNull(submitLiveData);
        submitLiveData.observe(this, new ResultHandler(this, 1));

        // This is the same payment-methods LiveData that onActivityResult writes to and
        // onSubmitClick reads.
        LiveData paymentMethods = getPaymentViewModel().getPaymentMethods();
        Intrinsics.checkNotNull(paymentMethods);
        MakePaymentCallback callback = new MakePaymentCallback(this, 1);
        paymentMethods.observe(this, new LiveDataObserver(callback, 14));

        LiveData cardsLiveData = getPaymentViewModel().getCards();
        MakePaymentCallback fetchCallback = new MakePaymentCallback(this, 0);
        cardsLiveData.observe(this, new LiveDataObserver(fetchCallback, 14));
    }

    public final void addPaymentMethod(View view) {
        BaseActivity.trackEvent(this, "add_payment_method_cta", null, null, 6);
        Intent intent = new Intent(this, AddPaymentActivity.class);
        intent.putExtra("change_state", "add_new_card");
        // Request code 204 identifies this launch.
        startActivityForResult(intent, 204);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_make_payment;
    }

    public final PaymentController getPaymentViewModel() {
        // The first call builds the view model through the lazy provider, and later calls return
        // that same instance.
        return (PaymentController) ((Lazy) this.viewModelDelegate).getValue();
    }

    @Override
    public final String getToolbarTitle() {
        String string = getString(R.string.make_payment);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the list screen's reply is handled here (request 200, RESULT_OK, with data). A
        // missing payment_methods extra becomes an empty list rather than null, so onSubmitClick
        // later sees size 0 and shows the no-method toast.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 200) {
            ArrayList parcelableArrayListExtra = data.getParcelableArrayListExtra("payment_methods");

            ArrayList arrayList = parcelableArrayListExtra == null ? new ArrayList() : parcelableArrayListExtra;
            LiveData paymentMethods = getPaymentViewModel().getPaymentMethods();
            Intrinsics.checkNotNull(paymentMethods);
            paymentMethods.setValue(arrayList);
        }
        // Reruns the view-model task that initViews started.
        if (resultCode == 204) {
            PaymentController paymentViewModel = getPaymentViewModel();
            paymentViewModel.getClass();
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(paymentViewModel), null, null, new CoroutineTaskContinuation(paymentViewModel, this, null, 2), 3);
        }
    }

    @Override
    public final void onBackPressed() {
        if (getIntent() != null) {
            String stringExtra = getIntent().getStringExtra("screen_navigation_flow");
            // Only the incomplete-profile flow reports RESULT_OK to the caller; any other back
            // press finishes without setting a result.
            if (stringExtra != null && stringExtra.equals("flow_incomplete_profile")) {
                setResult(Activity.RESULT_OK);
            }
        }
        finish();
    }

    public final void onChangeClicked(View view) {
        Intent intent = new Intent(this, PaymentMethodListActivity.class);
        LiveData paymentMethods = getPaymentViewModel().getPaymentMethods();
        Intrinsics.checkNotNull(paymentMethods);
        // Sends the current list so the picker starts from it; the reply returns under request
        // code 200.
        intent.putParcelableArrayListExtra("payment_methods", (ArrayList) paymentMethods.getValue());
        startActivityForResult(intent, 200);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return super.onOptionsItemSelected(item);
    }

    /**
     * Validation runs only when partial mode is on and the checkbox is ticked. Each failure sets
     * the same error on the field and returns before any request is built.
     */
    public final void onSubmitClick(View view) {
        if (this.isPartialPayment
                && ((ActivityMakePaymentBinding) getRootBinding()).partialCheckbox.isChecked()
                && CommonUtils.isBlankOrNull(((ActivityMakePaymentBinding) getRootBinding()).partialAmountField.getText())) {
            ((ActivityMakePaymentBinding) getRootBinding()).partialAmountField.setError(getString(R.string.please_enter_a_valid_partial_amount));
            return;
        }
        if (this.isPartialPayment && ((ActivityMakePaymentBinding) getRootBinding()).partialCheckbox.isChecked()) {
            String text = ((ActivityMakePaymentBinding) getRootBinding()).partialAmountField.getText();
            Intrinsics.checkNotNull(text);
            Double partialAmount;
            try {
                // Unparsable text counts as 0.0 so it fails the zero check below; for example
                // "abc" and "0" both show the error.
                partialAmount = Double.valueOf(text);
            } catch (NumberFormatException e) {
                partialAmount = 0.0;
            }
            if (Intrinsics.areEqual(partialAmount, 0.0)) {
                ((ActivityMakePaymentBinding) getRootBinding()).partialAmountField.setError(getString(R.string.please_enter_a_valid_partial_amount));
                return;
            }

            String text1 = ((ActivityMakePaymentBinding) getRootBinding()).partialAmountField.getText();
            Intrinsics.checkNotNull(text1);
            // An amount above the balance is rejected: with a payBalance of 50.0, entering 60
            // fails while 50 passes.
            if (Double.valueOf(text1) > this.payBalance) {
                ((ActivityMakePaymentBinding) getRootBinding()).partialAmountField.setError(getString(R.string.please_enter_a_valid_partial_amount));
                return;
            }
        }
        // A request is sent only when the payment-methods LiveData exists, holds a value and that
        // list is not empty; otherwise control drops to the toast at the end.
        if (getPaymentViewModel().getPaymentMethods() != null) {
            LiveData paymentMethods = getPaymentViewModel().getPaymentMethods();
            Intrinsics.checkNotNull(paymentMethods);
            if (paymentMethods.getValue() != null) {
                LiveData paymentMethods1 = getPaymentViewModel().getPaymentMethods();
                Intrinsics.checkNotNull(paymentMethods1);
                Object methods = paymentMethods1.getValue();
                Intrinsics.checkNotNull(methods);
                if (((ArrayList) methods).size() != 0) {
                    Bundle bundle = new Bundle();
                    if (this.isPartialPayment) {
                        ((ActivityMakePaymentBinding) getRootBinding()).partialAmountField.clearError();
                        PaymentController paymentViewModel = getPaymentViewModel();
                        String text = ((ActivityMakePaymentBinding) getRootBinding()).partialAmountField.getText();
                        Intrinsics.checkNotNull(text);
                        paymentViewModel.getClass();
                        // The partial amount is stored exactly as typed, e.g. "12.5"; the
                        // formatting happens when the map is built.
                        paymentViewModel.amountHolder.setValue(text);
                        bundle.putString("payment_option", "partial");
                    } else {
                        PaymentController paymentViewModel2 = getPaymentViewModel();
                        // String.valueOf gives e.g. "50.0" for a balance of 50, which the
                        // formatting below turns into "50.00".
                        String amountString = String.valueOf(this.payBalance);
                        paymentViewModel2.getClass();
                        Intrinsics.checkNotNullParameter(amountString, "text");
                        paymentViewModel2.amountHolder.setValue(amountString);
                        bundle.putString("payment_option", "full");
                    }
                    PaymentController paymentViewModel3 = getPaymentViewModel();
                    paymentViewModel3.getClass();
                    HashMap map = new HashMap<>();
                    // The amount is read back from amountHolder, so the request uses whatever
                    // either branch just stored.
                    String amountValue = paymentViewModel3.amountHolder.value;
                    Object commonUtils = CommonUtils.INSTANCE;
                    String formattedAmount;
                    if (amountValue != null) {
                        try {
                            if (amountValue.length() != 0) {
                                // Two decimals with a point separator in every locale, so 12.5
                                // becomes "12.50".
                                formattedAmount = String.format(Locale.US, "%.02f",
                                        Arrays.copyOf(new Object[]{Double.valueOf(Double.parseDouble(amountValue))}, 1));
                            } else {
                                formattedAmount = null;
                            }
                        } catch (Exception e) {
                            e.toString();
                            // A stored amount that is not a number is sent as a null amount
                            // instead of throwing.
                            formattedAmount = null;
                        }
                    } else {
                        formattedAmount = null;
                    }
                    map.put("amount", formattedAmount);
                    map.put("paymentMethodId", CommonUtils.orEmpty(paymentViewModel3.paymentMethodIdHolder.value));
                    // The map carries amount and paymentMethodId into a view-model coroutine on
                    // the view model's scope.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(paymentViewModel3), null, null, new CoroutineTaskContinuation(paymentViewModel3, map, null, 1), 3);
                    bundle.putString("cta_type", "pay_balance");
                    // The analytics bundle holds payment_option (partial or full) and cta_type.
                    BaseActivity.trackEvent(this, "submit_cta", bundle, null, 4);
                    return;
                }
            }
        }
        // Clears any earlier partial-amount error before telling the user that no payment method
        // is available.
        if (this.isPartialPayment) {
            ((ActivityMakePaymentBinding) getRootBinding()).partialAmountField.clearError();
        }
        CommonUtils.showToast(0, getString(R.string.no_payment_method_available));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar up arrow follows the same result rules as the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onEarlySetup() {
    }

    static {
        $stable = 0;
    }
}
