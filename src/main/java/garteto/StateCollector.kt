package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.priorauth.models.PriorAuthResponseModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of a screen's request states; kind picks the screen. Kind 26 is the prior
 * authorization list (PriorAuthFragment, its view model's search state): loading shows the
 * progress dialog; a success hands the response's data to the list; an error shows the status
 * message; null (nothing loaded yet) changes nothing.
 */
class StateCollector(
    private val kind: Int,
    private val target: Any?
) : FlowCollector<DialogState?> {

    override suspend fun emit(value: DialogState?) {
        when (kind) {
            26 -> {
                val fragment = target as PriorAuthFragment
                if (value == null) return
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                when (value) {
                    is AddressSuccessEvent -> {
                        dialogUtils.hideProgress("prior-auth")
                        fragment.showPriorAuths((value.data as PriorAuthResponseModel?)?.data)
                    }
                    is AddressErrorEvent -> {
                        dialogUtils.hideProgress("prior-auth")
                        val status = (value.data as ResponseStatusKtor?)?.status2
                        dialogUtils.showAlertDialog(message = status.toErrorMessage(fragment.requireContext()))
                    }
                    else -> dialogUtils.showProgress(tag = "prior-auth")
                }
            }
            else -> throw IllegalStateException("StateCollector kind $kind is not written yet")
        }
    }
}
