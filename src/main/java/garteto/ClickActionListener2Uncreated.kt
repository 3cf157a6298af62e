/*
 * Routes a click to one of several screen actions, chosen by the action number fixed at
 * construction, with target cast to the screen type that action needs. Most cases only start an
 * activity, track an analytics event or hand off to the screen. The longer ones check input first:
 * the current-location case checks GPS and the fine-location permission before launching a
 * location coroutine, the price-range case parses the min and max fields before updating the price
 * filter, and the password case checks its fields in order before launching the reset request. A
 * target of the wrong type makes the cast throw ClassCastException, and an action with no case
 * throws IllegalStateException.
 */
package garteto

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import kotlinx.serialization.json.Json as JsonFormat
import com.ixrilix.IxriLix
import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.common.models.StatesModel
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.ui.activities.OrderCompletedActivity
import com.ixrilix.modules.cart.ui.activities.SubmitOrderActivity
import com.ixrilix.modules.drugsearch.ui.main.PharmacyDpcActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.login.network.request.TempChangePwdRequestModel
import com.ixrilix.modules.login.network.response.UserInfoConsumerPhoneModel
import com.ixrilix.modules.login.views.activities.TempPwdChangeActivity
import com.ixrilix.modules.medicalinfo.api.MedicalInfoResponse
import com.ixrilix.modules.medicalinfo.ui.overview.MedicalInfoOverviewActivity
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoOverviewWidget
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import com.ixrilix.modules.orders.network.response.OrderHistory
import com.ixrilix.modules.orders.views.activities.OrderDetailActivity
import com.ixrilix.modules.pillidentifier.api.PillIdentifier
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionFilterActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionSuccessActivity
import com.ixrilix.modules.savings.views.activities.PrescriptionSavingsActivity
import com.ixrilix.modules.savings.views.activities.SavingComparisonActivity
import com.ixrilix.modules.savings.views.activities.SavingsDashboardActivity
import com.ixrilix.modules.useraccount.models.AddAddressRequestModel
import com.ixrilix.modules.useraccount.models.CompleteMIDAccRequestModel
import com.ixrilix.modules.useraccount.models.Phones
import com.ixrilix.modules.useraccount.views.activities.MedicalSubmissionActivity
import com.ixrilix.modules.useraccount.views.activities.PhoneActivity
import com.ixrilix.modules.useraccount.views.activities.UserAccountActivity
import com.ixrilix.modules.whatsnew.views.activity.WhatsNewActivity

/*
 * Kinds 0, 1, 3, 10, 12, 15, 16, 19, 22, 24 of ClickActionListener2, moved out of
 * it unchanged. No code in the tree creates these kinds, so this file stays out of the build
 * (README's list).
 */

// Shared click listener: [action] selects the handler, [target] is the screen or view it acts on.
class ClickActionListener2Uncreated(val action: Int, val target: Any) : View.OnClickListener {

    /**
     * The clicked view matters only to action 15, which reads the row's Prescription2 from its
     * tag, and to action 16, which reads and flips its selected state; the other actions use
     * target alone.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // never returns
                (target as UnimplementedClickTarget).notImplemented()
            }
            1 -> {
                val fragment = target as MedicalInfoFragment
                val context = fragment.context
                val intent = Intent(context, MedicalInfoOverviewActivity::class.java)
                val bundle = Bundle()
                // The extras are keyed by localized string resources, so the receiving activity
                // must look them up with the same getString values; each extra wraps the widget's
                // current list in a MedicalInfoResponse.
                bundle.putParcelable(fragment.getString(R.string.allergy),
                        MedicalInfoResponse((fragment.getRootBinding() as MedicalInfoFragmentBinding).allergyWidget.getNewMedicalList()))
                bundle.putParcelable(fragment.getString(R.string.health_condition),
                        MedicalInfoResponse((fragment.getRootBinding() as MedicalInfoFragmentBinding).healthConditionWidget.getNewMedicalList()))
                intent.putExtras(bundle)
                // Started with request code 210, which comes back to the fragment's
                // onActivityResult.
                fragment.startActivityForResult(intent, 210)
                val activity = fragment.activity
                // A detached fragment has no activity; otherwise passing 0, 0 turns off the
                // opening animation.
                if (activity != null) {
                    activity.overridePendingTransition(0, 0)
                }
            }
            3 -> {
                val activity = target as MedicalSubmissionActivity
                val intent = Intent(activity, UserAccountActivity::class.java)
                intent.putExtra("tab_index", 1)
                activity.startActivity(intent)
                // Finishing the submission screen keeps Back from returning to it once the account
                // screen opens on tab index 1.
                activity.finish()
            }
            10 -> (target as CardPaymentTarget).handleAction("add_new_card", null)
            12 -> {
                val fragment = target as PharmacySearchFragment
                // Set before branching, so the GPS-off branch below finds it true and shows its
                // dialog on each such click, then clears it.
                fragment.shouldShowPermissionDialog = true
                AppContainer.application().clearSessionState()
                val locationViewModel = fragment.locationState
                if (locationViewModel.isGpsEnabled()) {
                    val bundle = Bundle()
                    bundle.putBoolean("location_enabled", true)
                    BaseFragment.trackEvent(fragment, "pharmacy_current_location_cta", bundle, null, 4)
                    val applicationContext = locationViewModel
                            .locationProvider.context.applicationContext
                    val permissions = arrayOf("android.permission.ACCESS_FINE_LOCATION")
                    // With a null application context the permission check is skipped and the
                    // location coroutine starts anyway.
                    if (applicationContext != null) {
                        val permission = permissions[0]
                        // 0 is PackageManager.PERMISSION_GRANTED; any other result requests the
                        // permission with request code 100 and returns, so no lookup starts on
                        // this click.
                        if (ContextCompat.checkSelfPermission(applicationContext, permission) != 0) {
                            fragment.requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), 100)
                            return
                        }
                    }
                    // Reached only with GPS on and the fine-location permission granted, or with
                    // no context to check it.
                    CoroutineLauncher.launch(AppContainer.lifecycleScope(fragment.viewLifecycleOwner), fragment.locationDispatcher, null,
                            DrugPriceCoroutine(fragment, null, 13), 2)
                } else {
                    val bundle = Bundle()
                    bundle.putBoolean("location_enabled", false)
                    BaseFragment.trackEvent(fragment, "pharmacy_current_location_cta", bundle, null, 4)
                    if (fragment.shouldShowPermissionDialog) {
                        fragment.shouldShowPermissionDialog = false
                        // DialogUtils is created lazily as one shared instance, and the dialog
                        // theme is set before each show.
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        DialogUtils.showAlertDialog(dialogUtils, null, fragment.getString(R.string.gps_disabled),
                                fragment.getString(R.string.yes), DialogClickListener(17, fragment),
                                fragment.getString(R.string.no), DialogClickListener6(5), null, 449)
                    }
                }
            }
            15 -> {
                val fragment = target as MyPrescriptionFragment
                BaseFragment.trackEvent(fragment, "add_to_cart", null, null, 6)
                // The clicked view's tag must carry the row's Prescription2, or this cast throws.
                val prescription = view.tag as Prescription2
                val refillStatus = prescription.refillStatus
                // Only these exact status strings match: ELIGIBLE goes straight to the cart, the
                // call-for-refill status opens the dialer, and anything else, null included, shows
                // the request-new-prescription dialog.
                if (refillStatus == "ELIGIBLE") {
                    fragment.addPrescriptionToCart(fragment, prescription)
                } else if (refillStatus == "NOT_ELIGIBLE - CALL FOR REFILL") {
                    val uri = Uri.fromParts("tel", "(555) 555-0100", null)
                    // ACTION_DIAL only fills in the number in the dialer; the user still places
                    // the call, so no call permission is needed.
                    fragment.startActivity(Intent("android.intent.action.DIAL", uri))
                } else {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    val description = fragment.getString(R.string.mid_will_request_description)
                    // The confirm button hands the fragment and the prescription to
                    // RequestNewPrescriptionAction; cancel only closes the dialog.
                    DialogUtils.showAlertDialog(dialogUtils, "Request New Prescription", description,
                            AppContainer.application().applicationContext.getString(R.string.add_to_cart),
                            RequestNewPrescriptionAction(1, fragment, fragment, prescription),
                            AppContainer.application().applicationContext.getString(R.string.dialog_cancel),
                            DialogClickListener6(8), null, 448)
                }
            }
            16 -> {
                val activity = target as PrescriptionFilterActivity
                val selected = view.isSelected
                // A selected price chip is cleared: the fields are read again, an empty one
                // counting as 0.0, and the filter is updated with false as its last argument.
                // Example: min "$5" and an empty max give Price(5.0, 0.0, true).
                if (selected) {
                    view.isSelected = !view.isSelected
                    val minText = (activity.getRootBinding() as PrescriptionFilterBinding).priceFilterView.rangeView.minPriceInput.text.toString()
                    val minInput: String? = if (minText.length > 0) minText else null
                    val minPrice = if (minInput != null) minInput.replace("$", "").toDouble() else 0.0
                    val maxText = (activity.getRootBinding() as PrescriptionFilterBinding).priceFilterView.rangeView.maxPriceInput.text.toString()
                    val maxInput: String? = if (maxText.length > 0) maxText else null
                    val maxPrice = if (maxInput != null) maxInput.replace("$", "").toDouble() else 0.0
                    val jsonFormat = JsonFormat.Default
                    val price = Price(minPrice, maxPrice, true)
                    activity.updateFilter("price", jsonFormat.encodeToString(Price.Companion.serializer(), price), false)
                } else {
                    val minText = (activity.getRootBinding() as PrescriptionFilterBinding).priceFilterView.rangeView.minPriceInput.text.toString().replace("$", "")
                    val maxText = (activity.getRootBinding() as PrescriptionFilterBinding).priceFilterView.rangeView.maxPriceInput.text.toString().replace("$", "")
                    // Exactly one blank field is an invalid range; with both blank neither branch
                    // runs and the click does nothing.
                    if (PrescriptionFilterViewModel.onlyOneBlank(minText, maxText)) {
                        activity.showInvalidRangeError()
                    } else if (PrescriptionFilterViewModel.bothNonBlank(minText, maxText)) {
                        val minValueText = (activity.getRootBinding() as PrescriptionFilterBinding).priceFilterView.rangeView.minPriceInput.text.toString()
                        val minInput: String? = if (minValueText.length > 0) minValueText else null
                        val minPrice = if (minInput != null) minInput.replace("$", "").toDouble() else 0.0
                        val maxValueText = (activity.getRootBinding() as PrescriptionFilterBinding).priceFilterView.rangeView.maxPriceInput.text.toString()
                        val maxInput: String? = if (maxValueText.length > 0) maxValueText else null
                        val maxPrice = if (maxInput != null) maxInput.replace("$", "").toDouble() else 0.0
                        val price = Price(minPrice, maxPrice, true)
                        // When hasCustomPrice is false, a range with both bounds is only answered
                        // with the valid-range toast.
                        if (activity.hasCustomPrice()) {
                            val viewModel = activity.filterViewModel()
                            // A null or empty list skips the loop and falls through to the
                            // not-in-result-set toast.
                            val prescriptions = viewModel.priceSource.value as List<*>?
                            if (prescriptions != null && !prescriptions.isEmpty()) {
                                // apply the range only if at least one listed price falls inside it
                                for (item in prescriptions) {
                                    val prescription = item as Prescription2
                                    val minValue = price.minValue
                                    val maxValue = price.maxValue
                                    val value = DrugRequestMapper.parsePrice(prescription.priceText)
                                    // Both bounds are inclusive. Example: min 5 and max 20 with a
                                    // row whose parsed price is 12.5 selects the chip, hides the
                                    // keyboard and applies the filter with true; if no row's price
                                    // lies between 5 and 20, the loop ends and the toast below
                                    // shows.
                                    if (minValue <= value && value <= maxValue) {
                                        view.isSelected = !view.isSelected
                                        activity.hideKeyboard()
                                        val jsonFormat = JsonFormat.Default
                                        activity.updateFilter("price", jsonFormat.encodeToString(Price.Companion.serializer(), price), true)
                                        return
                                    }
                                }
                            }
                            CommonUtils.showToast(0, "Custom range entered is not in filtered result set. "
                                    + activity.getString(R.string.enter_a_valid_range))
                        } else {
                            CommonUtils.showToast(0, activity.getString(R.string.enter_a_valid_range))
                        }
                    }
                }
            }
            19 -> {
                val fragment = target as RefillFragment
                // The event is tracked before submitRxNumber runs, so it is logged whatever the
                // submission does.
                BaseFragment.trackEvent(fragment, "enter_rx_number", null, null, 6)
                fragment.submitRxNumber()
            }
            22 -> (target as SavingComparisonActivity).startPricingOrRequest()
            24 -> {
                val activity = target as TempPwdChangeActivity
                val bundle = Bundle()
                bundle.putString("cta_type", "change_password")
                BaseActivity.trackEvent(activity, "submit_cta", bundle, null, 4)
                val viewModel = activity.passwordViewModel()
                val newPassword = viewModel.newPassword
                val oldPassword = viewModel.oldPassword
                // Checks run in this order and stop at the first failure, each setting an error on
                // one input: old password empty, new password failing isPasswordValid, new
                // password empty, then new and confirm values differing. Example: a new password
                // that passes isPasswordValid with a different confirm value sets the error only
                // on the confirm field.
                if (TextUtils.isEmpty(oldPassword.value as CharSequence?)) {
                    (viewModel.activity!!.getRootBinding() as TempPwdChangeBinding).oldPasswordInput
                            .setError("Please enter the old password")
                } else if (!viewModel.isPasswordValid) {
                    (viewModel.activity!!.getRootBinding() as TempPwdChangeBinding).newPasswordInput
                            .setError("The password you entered does not meet the requirements. Please try again")
                } else if (TextUtils.isEmpty(newPassword.value as CharSequence?)) {
                    (viewModel.activity!!.getRootBinding() as TempPwdChangeBinding).confirmPasswordInput
                            .setError("Please enter the new password")
                } else if (newPassword.value != viewModel.confirmPassword.value) {
                    (viewModel.activity!!.getRootBinding() as TempPwdChangeBinding).confirmPasswordInput
                            .setError("Your passwords do not match. Please try again")
                } else {
                    // Reached only after all four checks pass; the request carries the user id,
                    // the new password and the old password in that order, and the access token,
                    // which may be null, goes to ResetPasswordCoroutine with it.
                    val userId = viewModel.userId.value as String
                    val newPasswordText = newPassword.value as String
                    val oldPasswordText = oldPassword.value as String
                    val tempChangePwdRequestModel = TempChangePwdRequestModel(userId, newPasswordText, oldPasswordText)
                    val accessToken = viewModel.accessToken.value as String?
                    CoroutineLauncher.launch(AppContainer.scopeOf(viewModel), null, null,
                            ResetPasswordCoroutine(viewModel, accessToken, tempChangePwdRequestModel, null), 3)
                }
            }
            else -> throw IllegalStateException("ClickActionListener2Uncreated kind $action is not created")
        }
    }
}
