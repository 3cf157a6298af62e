/*
 * Routes clicks from many screens through one listener. onClick switches on the action code and
 * casts target to the screen or view that code expects. It then starts an activity, finishes a
 * screen, shows a dialog, logs an analytics event or launches a coroutine on that screen's view
 * model. Both fields are fixed at construction, so one instance always runs the same branch, and
 * no state is kept between clicks. Only the casts tie each action code to its target type, and a
 * mismatch throws ClassCastException when the view is clicked.
 */
package garteto

import android.app.Activity
import com.ixrilix.modules.registration.views.activities.RegisterActivity
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.ixrilix.IxriLix
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.ixrilix.modules.useraccount.views.activities.PhoneActivity
import com.ixrilix.modules.useraccount.models.Phones
import com.ixrilix.modules.useraccount.models.CompleteMIDAccRequestModel
import com.ixrilix.modules.useraccount.models.AddAddressRequestModel
import com.ixrilix.modules.login.network.response.UserInfoConsumerPhoneModel
import android.os.Bundle
import com.ixrilix.common.models.StatesModel
import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.ui.activities.OrderCompletedActivity
import com.ixrilix.modules.cart.ui.activities.SubmitOrderActivity
import com.ixrilix.modules.drugsearch.ui.main.PharmacyDpcActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoOverviewWidget
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import com.ixrilix.modules.orders.network.response.OrderHistory
import com.ixrilix.modules.orders.views.activities.OrderDetailActivity
import com.ixrilix.modules.pillidentifier.api.PillIdentifier
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionSuccessActivity
import com.ixrilix.modules.savings.views.activities.PrescriptionSavingsActivity
import com.ixrilix.modules.savings.views.activities.SavingsDashboardActivity
import com.ixrilix.modules.whatsnew.views.activity.WhatsNewActivity

// Shared click listener: [action] selects the handler, [target] is the screen or view it acts on.
class ClickActionListener2(val action: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        // Branches are matched by value, not by order, so new codes can go anywhere; a code with
        // no branch of its own falls through to the else branch at the end.
        when (action) {
            2 -> {
                // The widget's refreshListener may be unset, in which case the click does nothing;
                // otherwise the same clicked view is forwarded to it.
                val refreshListener = (target as MedicalInfoOverviewWidget).refreshListener
                if (refreshListener != null) {
                    refreshListener.onClick(view)
                }
            }
            4 -> {
                val fragment = target as MedicineChestFragment2
                // A fragment that is detached has no activity, so the click is ignored rather than
                // building an Intent with a null context.
                val hostActivity = fragment.activity
                if (hostActivity != null) {
                    // The activity is launched from the host activity, not the fragment, so the
                    // result for request code 209 arrives in the activity's onActivityResult.
                    hostActivity.startActivityForResult(Intent(fragment.activity, MedicineChestActivity::class.java), 209)
                }
            }
            5 -> {
                val activity = target as OrderCompletedActivity
                BaseActivity.trackEvent(activity, "order_done_cta", null, "SUBMIT ORDER SCREEN", 2)
                val intent = Intent(activity, HomeActivity::class.java)
                // With CLEAR_TOP, an existing HomeActivity in the task has every activity above it
                // closed, and the order_submitted extra tells it why it was reopened.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("order_submitted", true)
                activity.startActivity(intent)
                activity.finish()
            }
            6 -> {
                val activity = target as OrderDetailActivity
                val viewModel = activity.getViewModel()
                // The order may be null, in which case both the tracking number and the shipper
                // passed to ApiCoroutine are null as well.
                val orderHistory: OrderHistory? = activity.getViewModel().order
                val shippingTrackingNumber = orderHistory?.shippingTrackingNumber
                val orderDetail: OrderHistory? = activity.getViewModel().order
                val shipper = orderDetail?.shipper
                IxriLix.logEvent(AppContainer.application(), "tracking_id", null, viewModel, 2)
                CoroutineLauncher.launch(AppContainer.scopeOf(viewModel), null, null,
                        ApiCoroutine(viewModel, shipper, shippingTrackingNumber, null, 7), 3)
            }
            7 -> {
                // Reading value forces the fragment's lazy view model to be created if it does not
                // exist yet, before its use in the analytics call.
                val viewModel = ((target as OrderStatusFragment).viewModelLazy as Lazy<*>).value as OrderStatusViewModel
                IxriLix.logEvent(AppContainer.application(), "view_more_order_cta", null, viewModel, 2)
                (view.context as HomeActivity).pendingChildName = "Orders"
            }
            8 -> {
                // Each of the three nested checks stops silently: no bound pill, no image list, or
                // an empty first entry all leave the click with no effect.
                val pillIdentifier: PillIdentifier? = (target as PillIdentifierItemBinding).pillIdentifier
                if (pillIdentifier != null) {
                    val imageRefURL = pillIdentifier.imageRefURL
                    if (imageRefURL != null) {
                        // Only the first image reference is shown; it is wrapped in a one-element
                        // list so the gallery receives a list even for a single picture.
                        val item = ListUtils.firstItem(imageRefURL) as String?
                        if (item != null) {
                            val context = view.context
                            CommonUtils.openGallery(0, context, ResponseStatusHelper.toList(arrayOf(item)) as MutableList<String?>?)
                        }
                    }
                }
            }
            11 -> {
                val fragment = target as PharmacyDetailsFragment
                BaseFragment.trackEvent(fragment, "pharmacy_locator_drug_search", null, null, 6)
                val intent = Intent(fragment.activity, PharmacyDpcActivity::class.java)
                intent.putExtra("pharmacy_selected", fragment.pharmacy)
                // Unlike action 4, this is started from the fragment itself, so request code 216
                // is delivered to the fragment's onActivityResult along with the chosen pharmacy.
                fragment.startActivityForResult(intent, 216)
            }
            17 -> {
                val activity = target as PrescriptionSavingsActivity
                activity.startActivity(Intent(activity, SavingsDashboardActivity::class.java))
            }
            18 -> {
                val fragment = target as PriorAuthDashboardFragment
                BaseFragment.trackEvent(fragment, "view_more_prior_auth_cta", null, null, 6)
                // The nullable cast means a detached fragment skips the navigation step, though
                // the analytics event above has already been sent.
                val homeActivity = fragment.activity as HomeActivity?
                if (homeActivity != null) {
                    homeActivity.pendingChildName = fragment.getString(R.string.h_child_my_prescriptions_prior_authorizations)
                }
            }
            21 -> (target as android.app.Activity).finish()
            23 -> {
                val activity = target as SubmitOrderActivity
                // The shared DialogUtils is created on first use and reused afterwards; the theme
                // is assigned on every click, before the progress dialog is shown.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                DialogUtils.showProgress(dialogUtils, "submit-order", null, null, false, 1015)
                val stringExtra = activity.intent.getStringExtra("from")
                // A missing "from" extra takes the else branch, so only an explicit
                // barcode_refill_order origin, in any letter case, is logged as a refill.
                if (stringExtra != null && stringExtra.equals("barcode_refill_order", ignoreCase = true)) {
                    BaseActivity.trackEvent(activity, "submit_the_order", null, "REFILL PRESCRIPTION", 2)
                } else {
                    BaseActivity.trackEvent(activity, "submit_order_cta", null, "SUBMIT ORDER SCREEN", 2)
                }
                // The progress dialog is already showing when the submit request starts; the three
                // SubmitOrderHandler instances, built with different codes, are the callbacks
                // handed to the request handler.
                OrderRequestHandler.handleRequest(
                        activity.getViewModel(), activity,
                        activity.cartViewModel, RequestType.SUBMIT,
                        SubmitOrderHandler(activity, 2), SubmitOrderHandler(activity, 3), SubmitOrderHandler(activity, 4))
            }
            25 -> {
                val fragment = target as VaccineRecommendedFragment
                BaseFragment.trackEvent(fragment, "restore", null, "VACCINES - PAST RECOMMENDATIONS TAB", 2)
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                // Confirming runs DialogClickListener2 with this fragment and the clicked view,
                // and cancelling runs DialogClickListener6; nothing is restored until the user
                // confirms.
                DialogUtils.showAlertDialog(dialogUtils, fragment.getString(R.string.restore),
                        fragment.getString(R.string.restore_dialog_msg), null, DialogClickListener2(21, fragment, view),
                        fragment.getString(R.string.cancel), DialogClickListener6(18), null, 388)
            }
            20 -> (target as RegisterActivity).finish()
            13 -> {
                val activity = target as PhoneActivity
                val text = (activity.rootBinding as PhoneActivityBinding).phoneInput.getText()
                // The entry must be at least 14 characters long; a 13-character entry or a null
                // text gets the error on the phone field instead of a request.
                if (text != "" && (text?.length ?: 0) >= 14) {
                    // Three paths follow: communicationFlag sends the phone together with the
                    // stored address, an existing phoneModel updates that phone, and otherwise a
                    // new phone is added.
                    if (activity.communicationFlag) {
                        val completeMIDAccRequestModel = CompleteMIDAccRequestModel()
                        val addressRequestModel: AddAddressRequestModel? = activity.addressRequestModel
                        if (addressRequestModel != null) {
                            // The stored address is reused with epostId reset to 0 and guid
                            // cleared before it is attached to the request.
                            addressRequestModel.epostId = 0
                            activity.addressRequestModel?.guid = ""
                        }
                        completeMIDAccRequestModel.address = activity.addressRequestModel
                        val phones = Phones()
                        phones.extension = (activity.rootBinding as PhoneActivityBinding).extensionInput.getText()
                        val phoneText = (activity.rootBinding as PhoneActivityBinding).phoneInput.getText()
                        // Formatting is stripped before sending, so the request carries the bare
                        // number; a null field leaves phoneNo null.
                        phones.phoneNo = if (phoneText != null) CommonUtils.stripPhoneFormatting(phoneText) else null
                        phones.type = (activity.rootBinding as PhoneActivityBinding).typeSpinner.selectedItem.toString()
                        phones.primary = (activity.rootBinding as PhoneActivityBinding).primaryCheckBox.isChecked
                        phones.guid = ""
                        completeMIDAccRequestModel.phone = phones
                        val viewModel = activity.phoneViewModel()
                        CoroutineLauncher.launch(AppContainer.scopeOf(viewModel), null, null,
                                CoroutineTaskContinuation(viewModel, completeMIDAccRequestModel, null, 21), 3)
                    } else if (activity.phoneModel != null) {
                        val userInfoConsumerPhoneModel = UserInfoConsumerPhoneModel()
                        userInfoConsumerPhoneModel.extension = (activity.rootBinding as PhoneActivityBinding).extensionInput.getText()
                        val phoneText = (activity.rootBinding as PhoneActivityBinding).phoneInput.getText()
                        userInfoConsumerPhoneModel.phoneNo = if (phoneText != null) CommonUtils.stripPhoneFormatting(phoneText) else null
                        userInfoConsumerPhoneModel.type = (activity.rootBinding as PhoneActivityBinding).typeSpinner.selectedItem.toString()
                        // When the primary checkbox is hidden, the phone is always sent as
                        // primary; otherwise the checkbox state is used, and ticking it is also
                        // logged.
                        if ((activity.rootBinding as PhoneActivityBinding).primaryCheckBox.visibility == View.GONE) {
                            userInfoConsumerPhoneModel.isPrimary = true
                        } else {
                            if ((activity.rootBinding as PhoneActivityBinding).primaryCheckBox.isChecked) {
                                BaseActivity.trackEvent(activity, "setasprimary_phone", null, null, 6)
                            }
                            userInfoConsumerPhoneModel.isPrimary = (activity.rootBinding as PhoneActivityBinding).primaryCheckBox.isChecked
                        }
                        val phoneModel: UserInfoConsumerPhoneModel? = activity.phoneModel
                        // Copying the existing phoneGuid is what makes this an update of that
                        // phone rather than a new entry.
                        userInfoConsumerPhoneModel.phoneGuid = phoneModel?.phoneGuid
                        val viewModel = activity.phoneViewModel()
                        CoroutineLauncher.launch(AppContainer.scopeOf(viewModel), null, null,
                                PhoneUpdateCoroutine(viewModel, userInfoConsumerPhoneModel, null, 1), 3)
                    } else {
                        val phones = Phones()
                        phones.extension = (activity.rootBinding as PhoneActivityBinding).extensionInput.getText()
                        val phoneText = (activity.rootBinding as PhoneActivityBinding).phoneInput.getText()
                        phones.phoneNo = if (phoneText != null) CommonUtils.stripPhoneFormatting(phoneText) else null
                        phones.type = (activity.rootBinding as PhoneActivityBinding).typeSpinner.selectedItem.toString()
                        phones.primary = (activity.rootBinding as PhoneActivityBinding).primaryCheckBox.isChecked
                        val viewModel = activity.phoneViewModel()
                        // The new phone goes through the view model's addPhone.
                        viewModel.viewModelScope.launch { viewModel.addPhone(phones) }
                        // launch returns at once, so this event is logged as soon as the request
                        // starts, whether or not addPhone later succeeds.
                        val bundle = Bundle()
                        bundle.putString("cta_type", "add_phone")
                        activity.trackEvent("submit_cta", bundle, "MEMBER ADD PHONE PAGE")
                    }
                } else {
                    (activity.rootBinding as PhoneActivityBinding).phoneInput
                            .setError(activity.getString(R.string.enter_valid_phone_number))
                }
            }
            14 -> {
                val fragment = target as RegisterPhoneFragment
                // The binding's continueButton field is the input that the chosen phone type is
                // written into by the dialog below.
                val phoneTypeInput: IxriLixTextInputEditText = (fragment.requireBinding() as FragmentPhoneBinding).continueButton
                (fragment.viewModel as Lazy<*>).value
                val list = ArrayList<StatesModel>()
                // Each phone type uses the same text for both StatesModel fields, and the dialog
                // lists them in this order.
                list.add(StatesModel("Mobile", "Mobile"))
                list.add(StatesModel("Work", "Work"))
                list.add(StatesModel("Home", "Home"))
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showStatesDialog(fragment.context, phoneTypeInput, list, null)
            }
            26 -> (target as VaccineSortByFragment).dismissSheet()
            else -> {
                // Any action value without its own branch ends here, so its target must be a
                // WhatsNewActivity.
                val activity = target as WhatsNewActivity
                CoroutineLauncher.getPreferences()
                // apply writes the false flag in the background, and RESULT_OK then reports the
                // closing of the screen to the activity that started it.
                CoroutineLauncher.getEditor().putBoolean("whats_new100", false).apply()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
