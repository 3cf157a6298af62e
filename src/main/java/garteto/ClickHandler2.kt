/*
 * Handles clicks for many unrelated screens through one View.OnClickListener, picking the
 * behaviour from an integer action code and casting the untyped target to the type that branch
 * expects. Each branch reads state from its target (bindings, view models, activity fields) and
 * then validates input, starts an activity, returns a result, forwards the click or closes a
 * screen. The code and the target must be paired correctly when the listener is built; a
 * mismatched pair throws ClassCastException only when the click happens. Any code without its own
 * branch, such as 1 or 2, falls to the final branch, which treats the target as MCOptionField.
 */
package garteto

import com.ixrilix.modules.feedback.views.FeedbackSuccessActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.ixrilix.IxriLix
import com.ixrilix.LaunchComposeActivity
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.views.activities.AddPhonePrefActivity
import com.ixrilix.modules.cart.ui.activities.CartActivity
import com.ixrilix.modules.cart.ui.activities.SubmitOrderActivity
import com.ixrilix.modules.claimhistory.models.ClaimFilterData
import com.ixrilix.modules.claimhistory.models.ClaimItemData
import com.ixrilix.modules.claimhistory.views.activities.ClaimFilterActivity
import com.ixrilix.modules.dashboard.views.component.DashboardDependentWidget
import com.ixrilix.modules.dashboard.views.component.DashboardSearchCardWidget
import com.ixrilix.modules.dashboard.views.component.DashboardSettingsWidget
import com.ixrilix.modules.dpcnew.widget.DpcMailOrderLinkWidget
import com.ixrilix.modules.drugsearch.api.DrugInteractionItem
import com.ixrilix.modules.drugsearch.ui.drugintraction.DrugInteractionDetailActivity
import com.ixrilix.modules.futurebenefits.FutureBenefitsView
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo
import com.ixrilix.modules.medicinechest.views.activities.MCDrugFilterActivity
import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField
import com.ixrilix.modules.medicinechest.views.component.MCOptionField
import com.ixrilix.modules.useraccount.models.Phones
import com.ixrilix.modules.useraccount.views.activities.ChangePasswordActivity
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity
import kotlinx.coroutines.launch

class ClickHandler2(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val addPhonePrefActivity: AddPhonePrefActivity = target as AddPhonePrefActivity
                val text: String? = (addPhonePrefActivity.rootBinding as EditTextSpinnerBinding).editText.text
                // The length check counts the formatted text before separators are stripped, so an
                // entry like "(555) 123-4567" (14 characters) passes. Shorter input gets an error
                // on the field and nothing is saved.
                if (text != null && text != "" && text.length >= 14) {
                    val phones = Phones()
                    // Separators are stripped so only the dialable characters are stored, not the
                    // display formatting.
                    phones.phoneNo = PhoneNumberUtils.stripSeparators(text)
                    phones.type = (addPhonePrefActivity.rootBinding as EditTextSpinnerBinding).spinner.selectedItem.toString()
                    // Reading value on the Lazy creates the view model if it does not exist yet.
                    val viewModel = (addPhonePrefActivity.viewModelLazy as Lazy<*>).value as AddPhonePrefViewModel
                    // addPhone runs in viewModelScope, so onClick returns at once and the work is
                    // cancelled if the view model is cleared.
                    viewModel.viewModelScope.launch {
                        viewModel.addPhone(phones)
                    }
                } else {
                    (addPhonePrefActivity.rootBinding as EditTextSpinnerBinding).editText
                            .setError(addPhonePrefActivity.getString(R.string.enter_valid_phone_number))
                }
            }
            3 -> {
                val pharmacyListFragment: PharmacyListFragment = target as PharmacyListFragment
                // Activity is null when the fragment is detached, and then the click does nothing.
                pharmacyListFragment.activity?.onBackPressed()
            }
            6 -> {
                val cartActivity : CartActivity = target as CartActivity
                IxriLix.getInstance().logEvent(null, "CART SCREEN", "continue_cta")
                val intent = Intent(cartActivity, SubmitOrderActivity::class.java)
                intent.putExtra("order_cart", cartActivity.cartData?.ordercart)
                // This is null when cartData or its details are null; the == true test below
                // treats null the same as false, so no CO_PAY extra is added.
                val hasPatientPay: Boolean? = cartActivity.cartData?.orderCartDetails?.any { it.patientPay != null }
                if (hasPatientPay == true) {
                    val cartViewModel = cartActivity.cartSummaryViewModel
                    val details = cartActivity.cartData?.orderCartDetails
                    // The copay total is passed as a string built from the same detail list that
                    // was checked above.
                    intent.putExtra("CO_PAY", cartViewModel.getTotalCopay(details).toString())
                }
                cartActivity.startActivity(intent)
            }
            7 -> {
                val changePasswordActivity: ChangePasswordActivity = target as ChangePasswordActivity
                val bundle = Bundle()
                bundle.putString("cta_type", "change_password")
                // The event is tracked before validation, so every tap is logged whether or not
                // the change goes ahead.
                changePasswordActivity.trackEvent("submit_cta", bundle, "MEMBER CHANGE SECRET PAGE")
                val viewModel = changePasswordActivity.getViewModel()
                val newPassword = viewModel.newPasswordHolder
                // Checks run in a fixed order and only the first failure is shown. Because
                // passwordValid is tested before the new password is checked for emptiness, an
                // empty new password with passwordValid false shows the requirements message, not
                // "please enter new".
                if (TextUtils.isEmpty(viewModel.currentPasswordHolder.value)) {
                    // If validatorListener is null or detached, the error is silently skipped and
                    // nothing else happens.
                    val activity = viewModel.validatorListener as ChangePasswordActivity?
                    if (activity != null) {
                        val message = viewModel.getApplication<android.app.Application>().getString(R.string.please_enter_the_old_pass)
                        (activity.binding as ChangePasswordBinding).currentPasswordInput.setError(message)
                    }
                } else if (!viewModel.passwordValid) {
                    val activity = viewModel.validatorListener as ChangePasswordActivity?
                    if (activity != null) {
                        val message = viewModel.getApplication<android.app.Application>().getString(R.string.pass_you_entered_doesnot_meet_requirements)
                        (activity.binding as ChangePasswordBinding).newPasswordInput.setError(message)
                    }
                } else if (TextUtils.isEmpty(newPassword.value)) {
                    val activity = viewModel.validatorListener as ChangePasswordActivity?
                    if (activity != null) {
                        val message = viewModel.getApplication<android.app.Application>().getString(R.string.please_enter_new_pass)
                        (activity.binding as ChangePasswordBinding).newPasswordInput.setError(message)
                    }
                } else if (newPassword.value != viewModel.confirmPasswordHolder.value) {
                    val activity = viewModel.validatorListener as ChangePasswordActivity?
                    if (activity != null) {
                        val message = viewModel.getApplication<android.app.Application>().getString(R.string.your_pass_donot_match)
                        (activity.binding as ChangePasswordBinding).confirmPasswordInput.setError(message)
                    }
                } else {
                    // changePassword is launched only after all four checks have passed.
                    viewModel.viewModelScope.launch {
                        viewModel.changePassword()
                    }
                }
            }
            9 -> {
                val claimFilterActivity: ClaimFilterActivity = target as ClaimFilterActivity

                // Drug, pharmacy and prescriber lists are checked in that order; the first list
                // with nothing selected shows its toast and the filter is not applied.
                if (ClaimFilterActivity.allUnselected(claimFilterActivity.drugDataList)) {
                    CommonUtils.showToast(Toast.LENGTH_SHORT, claimFilterActivity.getString(R.string.atleast_one_drug))
                } else if (ClaimFilterActivity.allUnselected(claimFilterActivity.pharmacyDataList)) {
                    CommonUtils.showToast(Toast.LENGTH_SHORT, claimFilterActivity.getString(R.string.atleast_one_pharmacy))
                } else if (ClaimFilterActivity.allUnselected(claimFilterActivity.physicianDataList)) {
                    CommonUtils.showToast(Toast.LENGTH_SHORT, claimFilterActivity.getString(R.string.atleast_one_prescriber))
                } else {
                    claimFilterActivity.trackEvent("claim_history_filter_selected", screenName = "CLAIM HISTORY FILTER PAGE")
                    val intent = Intent();
                    // The three lists are cast and wrapped into one parcel so the caller receives
                    // every selection together.
                    val claimFilterData = ClaimFilterData(claimFilterActivity.drugDataList as List<ClaimItemData>?,
                            claimFilterActivity.pharmacyDataList as List<ClaimItemData>?, claimFilterActivity.physicianDataList as List<ClaimItemData>?);
                    intent.putExtra("Filtered", claimFilterData);
                    // The calling screen receives result code 2000 here, not RESULT_OK.
                    claimFilterActivity.setResult(2000, intent);
                    claimFilterActivity.finish();
                }
            }
            8 -> {
                // Any Context works here, since it is only used to show the tooltip and read its
                // text.
                val context: Context = target as Context

                // The tooltip is anchored below the clicked view and stays for 15000 ms, that is
                // 15 seconds.
                CommonUtils.showTooltip(context, view,
                        TooltipPosition.BOTTOM, context.getString(R.string.tool_tip_claim_detail_m3p_status), 15000L)
            }
            11 -> {
                val dashboardDependentWidget : DashboardDependentWidget = target as DashboardDependentWidget
                IxriLix.getInstance().logEvent(null, "DASHBOARD - MY DEPENDANTS WIDGET", "view_more_my_dependants")
                // The settings screen is started from the widget's own context.
                dashboardDependentWidget.context.startActivity(Intent(dashboardDependentWidget.context, UserSettingsActivity::class.java))
            }
            12 -> {
                // With no root listener set, the tap does nothing.
                val clickListener = (target as DashboardSearchCardWidget).rootClickListener
                if (clickListener != null) {
                    // The delegate must be a DashboardHeaderFragment; the event is tracked before
                    // the tab switch.
                    val dfh = (clickListener as DashboardSearchClickListener).delegate as DashboardHeaderFragment
                    dfh.trackEvent("dashboard_searchbar")
                    val ha = dfh.activity as HomeActivity?
                    if (ha != null) {
                        // Setting selectedItemId switches the bottom navigation tab as if the user
                        // had tapped it, which runs its selection listener.
                        ha.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_drug_price
                    }
                }
            }
            13 -> {
                val dashboardSettingsWidget: DashboardSettingsWidget = target as DashboardSettingsWidget
                // The bottom sheet gets an AdapterCallback built with code 7 and this widget as
                // its target.
                val bs = DashboardSettingsFragment(AdapterCallback(7, dashboardSettingsWidget))
                bs.show((dashboardSettingsWidget.context as AppCompatActivity).supportFragmentManager,
                        "BsCustomizeDashboard")
                IxriLix.getInstance().logEvent(null, dashboardSettingsWidget, "customize_my_dashboard")
            }
            15 -> {
                val dpcMailOrderLinkWidget: DpcMailOrderLinkWidget = target as DpcMailOrderLinkWidget
                // The same clicked view is passed on to the widget's own listener; if that
                // listener is null, nothing happens.
                dpcMailOrderLinkWidget.rootClickListener?.onClick(view)
            }
            16 -> {
                val drugStoreMapFragment: DrugStoreMapFragment = target as DrugStoreMapFragment
                // Like code 3, this goes back through the host activity and does nothing when the
                // fragment is detached.
                drugStoreMapFragment.activity?.onBackPressed()
            }
            19 -> {
                // Unlike code 16, this finishes the host activity outright instead of going back.
                val drugPriceMapFragment: DrugPriceMapFragment = target as DrugPriceMapFragment;
                (drugPriceMapFragment.activity)?.finish();
            }
            21 -> {
                // The target is the list row binding, and the interaction item is read from its
                // bound data.
                val holder: DrugInteractionChildBinding = target as DrugInteractionChildBinding
                val drugInteractionData: DrugInteractionItem = holder.data as DrugInteractionItem
                val itemView: View = holder.root
                val intent: Intent = Intent(itemView.context, DrugInteractionDetailActivity::class.java)
                // The item travels as an extra to the detail screen, started from the row's
                // context.
                intent.putExtra("DRUG_INTERACTION_DETAIL", drugInteractionData)
                itemView.context.startActivity(intent)
            }
            22 -> {
                val feedbackSuccessActivity = target as FeedbackSuccessActivity;
                feedbackSuccessActivity.finish();
            }
            23 -> {
                val fingerprintDialogFragment: FingerprintDialogFragment = target as FingerprintDialogFragment
                // The dialog is dismissed before any navigation. Login proceeds only if the dialog
                // was opened for sign-in.

                fingerprintDialogFragment.dismiss()

                if (fingerprintDialogFragment.isLoginFlow) {
                    LaunchComposeActivity.navigateToLoginSubmit(
                            fingerprintDialogFragment.userName,
                            fingerprintDialogFragment.password,
                            fingerprintDialogFragment.navController)
                }
            }
            24 -> {
                val futureBenefitsView: FutureBenefitsView = target as FutureBenefitsView
                // A tap anywhere on the view triggers the link span only when accessibility is
                // enabled; otherwise this click has no effect.
                if (CommonUtils.isAccessibilityEnabled(futureBenefitsView.context as Activity)) {
                    futureBenefitsView.linkSpan.onClick(futureBenefitsView)
                }
            }
            26 -> {
                val addDrugRequestBuilder: AddDrugRequestBuilder = target as AddDrugRequestBuilder
                // steps: 0 = frequency, 1 = time, 2 = reminders
                val step = addDrugRequestBuilder.step
                // Step 0 moves to the time step with no validation and advances the counter.
                if (step == 0) {
                    IxriLix.getInstance().logEvent(null, addDrugRequestBuilder, "continue_frequency")
                    addDrugRequestBuilder.mFrequency.showTimeStep()
                    addDrugRequestBuilder.step++
                } else if (step == 1) {
                    // If the time fails validation, step stays at 1 so the next tap checks it
                    // again.
                    if (addDrugRequestBuilder.mFrequency.validateTime()) {
                        IxriLix.getInstance().logEvent(null, addDrugRequestBuilder, "continue_time")
                        val frequencyField: MCFrequencyField = addDrugRequestBuilder.mFrequency
                        // The units title, separator and field appear only when units are enabled,
                        // before moving to the next step.
                        if (frequencyField.unitsEnabled) {
                            frequencyField.mBinding.unitsTitle.visibility = View.VISIBLE
                            frequencyField.mBinding.unitsSeparator.visibility = View.VISIBLE
                            frequencyField.mBinding.unitsField.visibility = View.VISIBLE
                        }
                        frequencyField.showNextStep()
                        addDrugRequestBuilder.step++
                    }
                } else if (step == 2) {
                    // Step 2 never advances the counter; once validation passes, it hands off to
                    // the builder's button listener with a null view.
                    if (addDrugRequestBuilder.mFrequency.validate()) {
                        IxriLix.getInstance().logEvent(null, addDrugRequestBuilder, "continue_reminders")
                        addDrugRequestBuilder.buttonOnClickListener?.onClick(null)
                    }
                }
                // This runs on every tap, including when validation failed. It is posted to the
                // scroll view with a 1 ms delay, so it runs after the visibility changes above.
                addDrugRequestBuilder.nestedScrollView.postDelayed(IndexedRunnable(17, addDrugRequestBuilder), 1L)
            }
            27 -> {
                val mcDrugFilterActivity = target as MCDrugFilterActivity
                mcDrugFilterActivity.trackEvent("apply")
                val intent = Intent()
                // The drug list is cast to ArrayList because putParcelableArrayListExtra requires
                // one.
                intent.putParcelableArrayListExtra("mc_graph_drug_list", mcDrugFilterActivity.drugList as ArrayList<MCGraphDrugInfo>?)
                // Unlike the claim filter above, this screen returns the standard RESULT_OK.
                mcDrugFilterActivity.setResult(Activity.RESULT_OK, intent)
                mcDrugFilterActivity.finish()
            }
            else -> {
                // Fallback for every unlisted code: the target must be an MCOptionField, and the
                // click is forwarded with the field itself only when its listener is set.
                val field = target as MCOptionField
                if (field.onFieldClickListener != null) {
                    field.onFieldClickListener.onClick(field)
                }
            }
        }
    }
}
