package garteto

import android.os.Bundle
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpcnew.ui.filter.DpcFilterActivity
import com.ixrilix.modules.registration.models.CheckUserNameResponseModel
import com.ixrilix.modules.registration.models.DetailsResponseModel
import com.ixrilix.modules.registration.models.RegisterAccRequestModel
import com.ixrilix.modules.registration.views.activities.RegisterActivity
import com.ixrilix.modules.useraccount.views.activities.EmailActivity

/**
 * The screens' live-data observers (each handed to an Observer wrapper); kind picks the screen.
 *  - 13: the registration details step: the member lookup (DetailsOwner.lookupResult, posted by
 *    ApiCallContinuation 13). Progress while it runs; a found member starts the request model from
 *    the lookup's details and opens the address step with both (as the later steps hand them on);
 *    a failure shows the status message.
 *  - 9: the registration user name step: the name check (AccountValidationViewModel.submitResult,
 *    posted by SuspendBlock 14). A free name opens the password step with the request model; a
 *    taken one puts the error on the user name field; a failure shows the status message.
 *  - 16: the drug filter screen: the apply button is enabled while the pending selections differ
 *    from the applied ones (filterLiveData posts TRUE or FALSE).
 *  - 18: the drug price tabs (DrugRequestHandler): the DPC state shows or hides the tabs.
 *  - 22: the change e-mail screen: the change request's status code; a 200 returns to the profile
 *    (result 201, as the profile's other edit screens answer) and closes the screen.
 */
class ResumeTask(private val kind: Int, private val target: Any?) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            13 -> {
                val fragment = target as RegistrationDetailsFragment
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                when (val state = value as DialogState) {
                    is Failure -> DialogUtils.showProgress(dialogUtils, "member-details", null, null, true, 503)
                    is AddressSuccessEvent -> {
                        DialogUtils.hideProgress(dialogUtils, "member-details", 2)
                        val details = (state.data as DetailsResponseModel?)?.data
                        // The password step sends the stored flag with the account request.
                        SavingsDataHolder.saveBoolean("isCIMAccount", details?.hasCIMAccountExists == true)
                        val requestModel = RegisterAccRequestModel()
                        if (details != null) {
                            requestModel.firstName = details.firstName
                            requestModel.lastName = details.lastName
                            requestModel.birthDate = details.birthDate
                            requestModel.memberNo = details.memberNo
                            requestModel.personCode = details.personCode
                            requestModel.clientAccountCode = details.clientAccountCode
                            requestModel.startDate = details.startDate
                            requestModel.email = details.email
                            requestModel.userName = details.userName
                        }
                        fragment.requestModel = requestModel
                        val listener = fragment.listener
                        if (listener != null) {
                            val nextFragment = AddressFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("DETAILS_RES_MODEL", details)
                            bundle.putParcelable("REQUEST_MODEL", requestModel)
                            nextFragment.setArguments(bundle)
                            BaseActivity.showFragment(listener as RegisterActivity, nextFragment, R.id.reg_frag_container, false, true)
                        }
                    }
                    is AddressErrorEvent -> {
                        DialogUtils.hideProgress(dialogUtils, "member-details", 2)
                        val status = state.data as ResponseStatusKtor
                        DialogUtils.showAlert(
                            dialogUtils,
                            null,
                            DrugPriceUtils.getStatusMessage(status.status2, fragment.requireContext()),
                            null,
                            null,
                            null,
                            null,
                            null,
                            509
                        )
                    }
                    else -> {}
                }
            }
            9 -> {
                val fragment = target as RegisterAccountFragment
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                when (val state = value as DialogState) {
                    is Failure -> DialogUtils.showProgress(dialogUtils, "user-name", null, null, true, 503)
                    is AddressSuccessEvent -> {
                        DialogUtils.hideProgress(dialogUtils, "user-name", 2)
                        // "true": no member has the name, so the password step follows with the
                        // request model; a taken name stays on this step with the field's error.
                        if ((state.data as CheckUserNameResponseModel?)?.data.equals("true", true)) {
                            val listener = fragment.listener
                            if (listener != null) {
                                val nextFragment = SetNewPasswordFragment()
                                val bundle = Bundle()
                                bundle.putParcelable("ACC_REQ_MODEL", fragment.requestModel)
                                bundle.putBoolean("has_joint_consumer_portal", fragment.detailsModel?.hasJointConsumerPortal == true)
                                nextFragment.setArguments(bundle)
                                BaseActivity.showFragment(listener as RegisterActivity, nextFragment, R.id.reg_frag_container, false, true)
                            }
                        } else {
                            fragment.binding.userNameInput.requestFocus()
                            fragment.binding.userNameInput.setError(fragment.getString(R.string.username_taken))
                        }
                    }
                    is AddressErrorEvent -> {
                        DialogUtils.hideProgress(dialogUtils, "user-name", 2)
                        val status = state.data as ResponseStatusKtor
                        DialogUtils.showAlert(dialogUtils, null, DrugPriceUtils.getStatusMessage(status.status2, fragment.requireContext()),
                            null, null, null, null, null, 509)
                    }
                    else -> {}
                }
            }
            16 -> {
                val activity = target as DpcFilterActivity
                (activity.binding as FilterBinding).applyButton.isEnabled = value == true
            }
            18 -> (target as DrugRequestHandler).setTabsVisible(value as Boolean?)
            22 -> {
                val activity = target as EmailActivity
                if (value == 200) {
                    activity.setResult(201)
                    activity.finish()
                }
            }
            else -> throw IllegalStateException("ResumeTask kind $kind is not written yet")
        }
    }
}
