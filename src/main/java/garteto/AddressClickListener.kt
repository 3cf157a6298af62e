/*
 * Click handler whose caseIndex picks the action on the address screen. 0 and any unlisted value
 * open the states dialog on the state field, 2 and 3 open the date picker for the selected address
 * type, and 4 and 5 open the calendar picker. 1 validates the form through the view model's
 * checks. On success it launches one of three view-model coroutines and sends an analytics event;
 * on failure it gives focus and the error text to the first failing field.
 */
package garteto

import androidx.lifecycle.viewModelScope
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.cpp.R
import com.ixrilix.modules.useraccount.views.activities.AddressActivity

class AddressClickListener(
    val activity: AddressActivity,
    val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> {
                AddressActivity.DEFAULT_INDEX
                val stateInput: IxriLixTextInputEditText = activity.viewBinding.stateInput
                // DialogUtils.instance is created on first use and then shared; the dialog theme
                // is set on every click before the dialog is shown.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                (DialogUtils.instance as DialogUtils).showStatesDialog(activity, stateInput, CommonUtils.loadStates(), null)
            }
            1 -> {
                AddressActivity.DEFAULT_INDEX
                val bundle = Bundle()
                // saveFieldValues is called before the checks below read address1State and
                // cityState from the view model.
                activity.saveFieldValues()
                val lambda = activity.viewModel
                lambda.errorMessage.d(null)
                val address1Empty = TextUtils.isEmpty(lambda.address1State.r as CharSequence?)
                val valid = if (address1Empty) {
                    lambda.errorMessage.d("Please enter address line 1")
                    false
                } else if (TextUtils.isEmpty(lambda.cityState.r as CharSequence?)) {
                    lambda.errorMessage.d(lambda.resources().getString(R.string.please_enter_city))
                    false
                } else if (!lambda.isStateValid()) {
                    false
                } else {
                    // Start and end dates are checked only when the selected address type equals
                    // "Temporary". Otherwise only the zip check remains.
                    val typeNotTemporary = activity.selectedAddressType != "Temporary"
                    // && stops at the first false, so for a Temporary address with an invalid
                    // start date neither isEndDateValid nor isZipValid is called, and valid is
                    // false.
                    if (typeNotTemporary || (activity.selectedAddressType == "Temporary" && lambda.isStartDateValid() && lambda.isEndDateValid())) {
                        lambda.isZipValid()
                    } else {
                        false
                    }
                }
                if (valid) {
                    // A new address with communicationFlag set launches AddressSubmitCoroutine and
                    // leaves cta_type out of the bundle; a new one without the flag launches
                    // AddressSaveCoroutine. Any other changeType launches the update with
                    // addressModel's guid, which is null when addressModel is null.
                    if (activity.changeType == "new") {
                        if (activity.communicationFlag) {
                            val vm = activity.viewModel
                            CoroutineLauncher.launch(vm.viewModelScope, null, null, AddressSubmitCoroutine(vm, null, 2), 3)
                        } else {
                            bundle.putString("cta_type", "add_address")
                            val vm = activity.viewModel
                            CoroutineLauncher.launch(vm.viewModelScope, null, null, AddressSaveCoroutine(vm, null, 4), 3)
                        }
                    } else {
                        bundle.putString("cta_type", "update_address")
                        val vm = activity.viewModel
                        val guid = activity.addressModel?.addressGuid
                        CoroutineLauncher.launch(vm.viewModelScope, null, null, AddressUpdateCoroutine(vm, guid, null, 1), 3)
                    }
                    // Only an origin equal to submit_order is reported through the activity with
                    // the submit-order screen name; an empty, null or other origin goes to
                    // AnalyticsTracker.
                    if (!TextUtils.isEmpty(activity.origin) && activity.origin == "submit_order") {
                        activity.trackEvent(bundle, "SUBMIT ORDER SCREEN", "address_submit_cta")
                    } else {
                        AnalyticsTracker.trackEvent(activity, "address_submit_cta", bundle)
                    }
                } else {
                    val vm = activity.viewModel
                    if (TextUtils.isEmpty(vm.address1State.r as CharSequence?).not()) {
                        if (TextUtils.isEmpty(vm.cityState.r as CharSequence?)) {
                            // The city message is passed again just before the city field reads
                            // its error text from errorMessage.
                            vm.errorMessage.d(vm.resources().getString(R.string.please_enter_city))
                        }
                        if (TextUtils.isEmpty(vm.cityState.r as CharSequence?)) {
                            activity.viewBinding.cityInput.requestFocus()
                            activity.viewBinding.cityInput.error = activity.viewModel.errorMessage.r as String?
                        } else if (!activity.viewModel.isStateValid()) {
                            activity.viewBinding.stateInput.requestFocus()
                            activity.viewBinding.stateInput.error = activity.viewModel.errorMessage.r as String?
                        } else if (!activity.viewModel.isZipValid()) {
                            activity.viewBinding.zipInput.requestFocus()
                            activity.viewBinding.zipInput.error = activity.viewModel.errorMessage.r as String?
                        } else if (!activity.viewModel.isStartDateValid()) {
                            activity.viewBinding.startDateInput.requestFocus()
                            activity.viewBinding.startDateInput.error = activity.viewModel.errorMessage.r as String?
                        } else if (!activity.viewModel.isEndDateValid()) {
                            activity.viewBinding.endDateInput.requestFocus()
                            activity.viewBinding.endDateInput.error = activity.viewModel.errorMessage.r as String?
                        }
                    } else {
                        vm.errorMessage.d("Please enter address line 1")
                        activity.viewBinding.address1Input.requestFocus()
                        activity.viewBinding.address1Input.error = activity.viewModel.errorMessage.r as String?
                    }
                }
            }
            2 -> activity.showDatePicker(activity.selectedAddressType)
            3 -> activity.showDatePicker(activity.selectedAddressType)
            4 -> {
                AddressActivity.DEFAULT_INDEX
                activity.showCalendarPicker()
            }
            5 -> {
                AddressActivity.DEFAULT_INDEX
                activity.showCalendarPicker()
            }
            else -> {
                AddressActivity.DEFAULT_INDEX
                val stateInput: IxriLixTextInputEditText = activity.viewBinding.stateInput
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                (DialogUtils.instance as DialogUtils).showStatesDialog(activity, stateInput, CommonUtils.loadStates(), null)
            }
        }
    }
}
