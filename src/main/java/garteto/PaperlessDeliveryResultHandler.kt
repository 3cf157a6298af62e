/*
 * Reacts to DialogState values collected from a flow, and mode picks one of two handlers. In both,
 * Failure shows a progress dialog tagged "paperlessDelivery", and the other two states hide it. In
 * mode 0, success marks the model held in errorState as opted in, shows a toast and reloads the
 * settings. In any other mode, success copies the returned flag into enabledState.
 */
package garteto

import androidx.lifecycle.viewModelScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.paperlessdeliverysettings.model.PaperlessOptionResponseModel
import com.ixrilix.modules.paperlessdeliverysettings.view.PaperlessDeliveryActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PaperlessDeliveryResultHandler(
    private val activity: PaperlessDeliveryActivity,
    private val mode: Int,
) : FlowCollector<Any?> {

    /**
     * Creates the shared DialogUtils on first use and resets dialogStyle on every call, so each
     * dialog shown here uses this style.
     */
    private fun dialogUtils(): DialogUtils {
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
        return DialogUtils.instance as DialogUtils
    }

    override suspend fun emit(value: Any?) {

        when (mode) {
            0 -> {
                // A value that is neither null nor a DialogState makes this cast throw
                // ClassCastException; null does nothing.
                when (val state = value as DialogState?) {
                    is Failure -> dialogUtils()
                        .showProgress(tag = "paperlessDelivery")
                    is AddressSuccessEvent -> {
                        dialogUtils().hideProgress("paperlessDelivery")
                        // The local update runs only when errorState holds a model whose data is
                        // non-null.
                        if (activity.viewModel.errorState.value != null && (activity.viewModel.errorState.value as PaperlessOptionResponseModel?)?.data != null) {
                            val tempObj =
                                activity.viewModel.errorState.value as PaperlessOptionResponseModel
                            val paperlessOptionResponseModel = tempObj.copy()
                            paperlessOptionResponseModel.data?.paperlessDeliveryYN = "Y"

                            paperlessOptionResponseModel.isUpdatedInLocal = true
                            activity.viewModel.errorState.value = paperlessOptionResponseModel
                        }
                        CommonUtils.showToast(
                            0,
                            activity.getString(R.string.pld_success)
                        )
                        val viewModel = activity.viewModel
                        // Runs as a separate coroutine in viewModelScope rather than inside emit,
                        // and is cancelled when the view model is cleared.
                        viewModel.viewModelScope.launch {
                            viewModel.getPaperLessDeliverySettings()
                        }
                    }
                    is AddressErrorEvent -> {
                        dialogUtils().hideProgress("paperlessDelivery")
                        dialogUtils().showAlertDialog(
                            message = ResourceUtils.getString(activity, R.string.default_error_message)
                        )
                    }
                    null -> {}
                }

            }
            else -> {
                when (val state = value as DialogState?) {
                    is Failure -> dialogUtils()
                        .showProgress(tag = "paperlessDelivery")
                    is AddressSuccessEvent -> {
                        dialogUtils().hideProgress("paperlessDelivery")
                        val model = state.data as PaperlessOptionResponseModel
                        // Only the exact string "Y" enables; null data or any other value sets
                        // false. If state.data is not a PaperlessOptionResponseModel, the cast
                        // above throws.
                        activity.viewModel.enabledState.value = model.data?.paperlessDeliveryYN == "Y"

                    }
                    is AddressErrorEvent -> {
                        // Unlike mode 0, an error here shows no alert dialog.
                        dialogUtils().hideProgress("paperlessDelivery")
                    }
                    null -> {}
                }
            }
        }


    }

}
