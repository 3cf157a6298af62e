/*
 * Lets the user add a new payment card or view and update an existing one; the "change_state"
 * extra chooses between the two, and in update mode a PaymentMethodsModel parcel fills the form.
 * onEarlySetup picks the toolbar title, initViews reads the extras and configures the fields,
 * initData routes the view model's event streams to AddPaymentStepHandler, and onPostSetup
 * attaches the pickers, tooltips, checkbox and click listeners. The stored month, year, default
 * and FSA values are copied into view-model LiveData. After a successful API call, onApiSuccess
 * either returns a result or opens ConfirmationActivity, then finishes.
 */
package com.ixrilix.modules.useraccount.views.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.cpp.R
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel
import java.util.Locale
import garteto.AddPaymentClickListener
import garteto.AddPaymentStepHandler
import garteto.AddPaymentViewModel
import garteto.BaseActivity
import garteto.BaseFormBinding
import garteto.CardNumberTextWatcher
import garteto.DialogClickListener2
import garteto.DialogClickListener3
import garteto.DialogUtils
import garteto.ErrorHandler
import garteto.TooltipClickListener

class AddPaymentActivity : BaseActivity(), ErrorHandler {

    /**
     * Card being edited, from the "payment_method_model" extra; null in add mode or when the extra
     * is absent, while the update branch dereferences it with !!.
     */
    @JvmField var paymentMethodModel: PaymentMethodsModel? = null
    /**
     * Only "add_new_card" counts as add mode; any other value, null included, gets the update
     * label and the update path in onApiSuccess.
     */
    @JvmField var changeState: String? = null
    @JvmField var origin: String? = null
    /**
     * These two are passed to ConfirmationActivity on the update path; nothing in this class
     * assigns them.
     */
    @JvmField var confirmationHeading: String? = null
    @JvmField var confirmationDesc: String? = null
    /**
     * The cast runs on first access, so a binding of any other type fails there with
     * ClassCastException.
     */
    private val bindingLazy = lazy { binding as BaseFormBinding }
    private val dialogLazy = lazy { DialogUtils.instance }
    /**
     * NONE mode skips synchronization, so the view model must only be reached from one thread,
     * normally the main one.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AddPaymentViewModel>()
    }
    /**
     * Stays null until onEarlySetup runs, so getToolbarTitle is only meaningful after it.
     */
    private var toolbarTitle: String? = null

    val viewModel: AddPaymentViewModel
        get() = viewModelLazy.value

    override fun onEarlySetup() {
        // Reads the extra directly because changeState is not filled until initViews.
        toolbarTitle = if (intent.getStringExtra("change_state") == "add_new_card") {
            getString(R.string.toolbar_add_payment_method)
        } else {
            getString(R.string.toolbar_update_payment_method)
        }
    }

    override fun getLayoutResId() = R.layout.activity_add_payment
    override fun getToolbarTitle() = toolbarTitle

    override fun initViews() {
        val binding = bindingLazy.value
        setAppLabel("ADD EDIT PAYMENT METHOD SCREEN")
        if (intent != null) {
            changeState = intent.getStringExtra("change_state")
            paymentMethodModel =
                    intent.getParcelableExtra("payment_method_model")
            origin = intent.getStringExtra("origin")
        }

        // An auto-refill origin enables the form and labels the number field as a credit card
        // number; any other origin disables it and uses the plain card-number hint.
        if(AddPaymentViewModel.isAutoRefillOption(origin)) {
            binding.setEnabled(true)
            binding.emailInput.setHintWithImage(SpannableStringBuilder(resources.getString(R.string.credit_card_number)))
        } else {
            binding.setEnabled(false)
            binding.emailInput.setHintWithImage(SpannableStringBuilder(resources.getString(R.string.card_number)))
        }
        binding.confirmPasswordInput.setMaxLength(2)
        binding.confirmPasswordInput.setTextInputType(InputType.TYPE_CLASS_NUMBER)
        binding.firstNameInput.setMaxLength(4)
        binding.firstNameInput.setTextInputType(InputType.TYPE_CLASS_NUMBER)
        binding.emailInput.setMaxLength(23)
        binding.emailInput.setTextInputType(InputType.TYPE_CLASS_NUMBER)
        binding.emailInput.editText.addTextChangedListener(CardNumberTextWatcher(1, binding.emailInput))

        // passwordInput only shows the masked card in update mode and stays invisible when adding.
        binding.passwordInput.setMaxLength(23)
        binding.passwordInput.setTextInputType(InputType.TYPE_CLASS_NUMBER)
        binding.passwordInput.visibility = View.INVISIBLE

        // If neither branch matches (not add mode and no model), the form stays empty and
        // billingState is left unset.
        when {
            changeState == "add_new_card" -> {
                viewModel.billingState.setValue("Add")
                binding.errorView.visibility = View.GONE
            }
            paymentMethodModel != null -> {
                viewModel.billingState.setValue("Update")
                binding.lastNameInput.setText(paymentMethodModel!!.cardFirstName)
                binding.phoneInput.setText(paymentMethodModel!!.cardLastName)
                // The hidden field keeps the full stored number, while the visible one shows a
                // mask; a cardNumber of "1234" displays "**** **** **** 1234".
                binding.emailInput.visibility = View.INVISIBLE
                binding.emailInput.setText(paymentMethodModel!!.cardNumber)
                binding.passwordInput.visibility = View.VISIBLE
                binding.passwordInput.setText("**** **** **** " + paymentMethodModel!!.cardNumber)
                // A null cardType throws here, before any of the remaining fields are filled.
                val cardType =
                        paymentMethodModel!!.cardType!!
                // Matching ignores case, so "visa" gives ic_visa; any unlisted type, such as
                // "JCB", falls back to the placeholder icon.
                binding.passwordInput.setIcon(
                        when {
                            cardType.equals(
                                    "AMERICAN EXPRESS",
                                    ignoreCase = true
                            ) -> R.drawable.ic_american_express
                            cardType.equals(
                                    "DISCOVER",
                                    ignoreCase = true
                            ) -> R.drawable.ic_discover
                            cardType.equals("VISA", ignoreCase = true) -> R.drawable.ic_visa
                            cardType.equals(
                                    "MASTER CARD",
                                    ignoreCase = true
                            ) -> R.drawable.ic_mastercard
                            else -> R.drawable.ic_card_placeholder
                        }
                )
                // Pads the month to two digits, e.g. 3 becomes "03"; Locale.US keeps the digits
                // ASCII.
                binding.confirmPasswordInput.setText(
                        String.format(
                                Locale.US, "%02d",
                                paymentMethodModel!!.cardMonthNum
                        )
                )
                binding.firstNameInput.setText(paymentMethodModel!!.cardYear.toString())
                // A default card cannot be unset from this screen: its box is disabled and dimmed
                // to half its current alpha.
                val defaultCard = paymentMethodModel!!.defaultCard!!
                if (defaultCard) {
                    binding.termsCheckBox.isEnabled = false
                    binding.termsCheckBox.alpha = binding.termsCheckBox.alpha / 2
                }
                binding.termsCheckBox.isChecked =
                        paymentMethodModel!!.defaultCard!!
                binding.fsaCheckBox.isChecked =
                        paymentMethodModel!!.fsaCard!!
                // Copies the stored month, year and flags into the view model so they hold values
                // even if the user never touches the pickers or boxes.
                viewModel.pendingRequest.setValue(paymentMethodModel!!.cardMonthNum)
                viewModel.loadingState.setValue(paymentMethodModel!!.cardYear)
                viewModel.processing.setValue(paymentMethodModel!!.defaultCard)
                viewModel.tokenRequested.setValue(paymentMethodModel!!.fsaCard)

                // The error view, whose click goes to AddPaymentClickListener(this, 1), is offered
                // only for cards that are not the default.
                if (paymentMethodModel!!.defaultCard!!) {
                    binding.errorView.visibility = View.GONE
                } else {
                    binding.errorView.visibility = View.VISIBLE
                }
                // Name and number fields are locked, so in update mode only expiry, default and
                // FSA can change.
                binding.lastNameInput.disableEditText()
                binding.lastNameInput.setIconVisibility(View.GONE)
                binding.phoneInput.disableEditText()
                binding.phoneInput.setIconVisibility(View.GONE)
                binding.emailInput.disableEditText()
                binding.passwordInput.disableEditText()
            }
        }
        if (changeState == "add_new_card") {
            binding.submitButton.text = getString(R.string.submit_caps)
        } else {
            binding.submitButton.text = getString(R.string.update_caps)
        }
    }

    override fun initData() {
        // The first four streams are nullable, so a null stream simply gets no observer; payment
        // and token events are always observed.
        viewModel.errorEvents?.observe(this, AddPaymentStepHandler(this, 4))
        viewModel.saveEvents?.observe(this, AddPaymentStepHandler(this, 2))
        viewModel.cardTypeEvents?.observe(this, AddPaymentStepHandler(this, 3))
        viewModel.finishEvents?.observe(this, AddPaymentStepHandler(this, 0))
        viewModel.paymentEvents.observe(this, AddPaymentStepHandler(this, 5))
        viewModel.tokenEvents.observe(this, AddPaymentStepHandler(this, 1))
    }

    override fun onPostSetup() {
        val binding = bindingLazy.value
        // Month and year pickers share the step handler, distinguished by codes 6 and 7.
        binding.confirmPasswordInput.setPickerListener(AddPaymentStepHandler(this, 6))
        binding.firstNameInput.setPickerListener(AddPaymentStepHandler(this, 7))
        binding.emailInput.setOnIconClickListener(TooltipClickListener(0))
        binding.passwordInput.setOnIconClickListener(TooltipClickListener(0))
        binding.subtitleView.setOnClickListener(AddPaymentClickListener(this, 2))
        // The boxes keep the view model's FSA and default-card flags, as the submit click reads
        // them back.
        binding.fsaCheckBox.setOnCheckedChangeListener { _, isChecked -> viewModel.fsaCard.setValue(isChecked) }
        binding.termsCheckBox.setOnCheckedChangeListener { _, isChecked -> viewModel.defaultCard.setValue(isChecked) }
        binding.submitButton.setOnClickListener(AddPaymentClickListener(this, 0))
        binding.errorView.setOnClickListener(AddPaymentClickListener(this, 1))
    }

    /**
     * True only when the "screen_navigation_flow" extra equals "flow_incomplete_profile"; a
     * missing intent or extra gives false.
     */
    val isIncompleteProfileFlow: Boolean
        get() = intent != null &&
                "flow_incomplete_profile" == intent.getStringExtra("screen_navigation_flow")

    /**
     * Returns RESULT_CANCELED through DEFAULT_RESULT_CODE before closing.
     */
    fun cancelAndFinish() {
        setResult(AddPaymentActivity.DEFAULT_RESULT_CODE)
        this.finish()
    }

    fun showAlertDialog(
        action: String?,
        dialogTitle: String?,
        dialogDesc: String?,
        btnTxt: String?
    ) {
        // Creates the shared DialogUtils on first use; the dialog style is set on the class, so it
        // also applies to later dialogs.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        // The last argument is the bit mask of the parameters left at their default values
        DialogUtils.showAlertDialog(
                dialogUtils,
                null,
                dialogTitle,
                dialogDesc,
                DialogClickListener2(0, action, this), btnTxt,
                DialogClickListener3(0),
                null,
                449
        )
    }

    override fun onBackPressed() {
        // Leaving add mode from the submit-order screen is tracked with that screen's name;
        // otherwise the cancel is tracked unless the origin is an auto-refill option.
        if(!TextUtils.isEmpty(origin) && origin.equals("submit_order") && !TextUtils.isEmpty(changeState) && changeState.equals("add_new_card")) {
            // The last argument is the bit mask of the parameters left at their default values
            trackEvent(this, "cancel_add_payment_method_cta", null, "SUBMIT ORDER SCREEN", 2)
        } else {
            if(!AddPaymentViewModel.isAutoRefillOption(origin)) {
                trackEvent(this, "cancel_add_payment_method_cta", null, null, 6)
            }
        }
        // Only an "auto_refill" origin sets RESULT_CANCELED explicitly before the back press
        // closes the screen.
        if(!TextUtils.isEmpty(origin) && origin.equals("auto_refill")) {
            setResult(RESULT_CANCELED)
        }
        super.onBackPressed()
    }

    /**
     * Routes the toolbar up button through the same tracking and result logic as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Add mode in the incomplete-profile flow returns RESULT_OK without a confirmation screen; any
     * other add goes to ConfirmationActivity.
     */
    override fun onApiSuccess() {
        if (changeState == "add_new_card") {
            if (isIncompleteProfileFlow) {
                setResult(Activity.RESULT_OK)
            } else {
                if(!AddPaymentViewModel.isAutoRefillOption(origin)) {
                    trackEvent(this, "make_payment_add_payment_method", null, null, 6)
                }
                val intent = Intent(this, ConfirmationActivity::class.java)
                // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to
                // ConfirmationActivity, so its result reaches this screen's caller.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                val bundle = Bundle()
                // The confirmation receives a payment request built from the current value of
                // viewModel.lastError.
                bundle.putParcelable(
                        "payment_model", viewModel.buildPaymentRequest(
                        viewModel.lastError.value
                )
                )
                bundle.putString("confirmation_heading", "Payment method added")
                bundle.putString("confirmation_desc", "Your payment information has been added.")
                bundle.putString("from", "Payment")
                intent.putExtras(bundle)
                // Origin is forwarded only when it is non-empty.
                if(!TextUtils.isEmpty(origin)) {
                    intent.putExtra("origin", origin)
                }
                startActivity(intent)
            }
            // Finishes in both add cases, so this screen never stays behind the confirmation.
            finish()
        } else {
            // The update path tracks the edit event no matter what the origin is, and passes the
            // heading and description fields instead of fixed text.
            trackEvent(this, "make_payment_edit_payment_method", null, null, 6)
            val intent = Intent(this@AddPaymentActivity, ConfirmationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            intent.putExtra("confirmation_heading", confirmationHeading)
            intent.putExtra("confirmation_desc", confirmationDesc)
            intent.putExtra("from", "Payment")
            startActivity(intent)
            finish()
        }
    }

    companion object {

        /**
         * Used by cancelAndFinish, so a cancel through that method reports RESULT_CANCELED.
         */
        const val DEFAULT_RESULT_CODE = Activity.RESULT_CANCELED
    }
}
