package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.registration.views.activities.RegisterActivity

/**
 * The screens' live-data observers (each handed to an Observer wrapper); kind picks the screen.
 *  - 15: the registration's password step: the account request's events on the shared view
 *    model's eventChannel (posted by ApiCoroutine 25). Progress while it runs; a created account
 *    closes the registration (the member signs in once the account is activated); a failure
 *    shows the status message.
 *  - 28: the past recommended vaccines: new vaccine data rebinds the list.
 */
class SwitchContinuation(private val kind: Int, private val target: Any?) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            15 -> {
                val fragment = target as SetNewPasswordFragment
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                when (val state = value as DialogState) {
                    is Failure -> DialogUtils.showProgress(dialogUtils, "register-account", null, null, true, 503)
                    is AddressSuccessEvent -> {
                        DialogUtils.hideProgress(dialogUtils, "register-account", 2)
                        val listener = fragment.listener
                        if (listener != null) {
                            (listener as RegisterActivity).finish()
                        }
                    }
                    is AddressErrorEvent -> {
                        DialogUtils.hideProgress(dialogUtils, "register-account", 2)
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
            28 -> (target as VaccineRecommendedFragment).bindRecommendedVaccines()
            else -> throw IllegalStateException("SwitchContinuation kind $kind is not written yet")
        }
    }
}
