/*
 * Turns each DialogState from a flow into dialog actions on the owning DashboardFragment. kind
 * picks the progress tag and follow-up: 0 for the dashboard order, any other value for the profile
 * refresh. Failure shows a non-cancelable progress dialog under that tag, and AddressErrorEvent
 * hides it and shows an error. AddressSuccessEvent hides it and starts a reload. Each branch
 * creates the shared DialogUtils.instance if it is missing and sets dialogTheme before using it,
 * so the first event of any kind can create it.
 */
package garteto

import com.ixrilix.cpp.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Reacts to the dialog states of the dashboard order and profile refresh flows. */
class DialogActionHandler(
    private val owner: DashboardFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Values are cast to DialogState?, so a non-null value of any other type throws
     * ClassCastException; null does nothing in both branches.
     */
    override suspend fun emit(v: Any?) {
        when (kind) {
            0 -> {
                when (v as DialogState?) {
                    is AddressErrorEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val progressDialogs = DialogUtils.instance as DialogUtils
                        progressDialogs.hideProgress("dashboard-order")
                        // This second check only creates an instance if hideProgress left it null;
                        // otherwise the same instance shows the error.
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val errorDialogs = DialogUtils.instance as DialogUtils
                        // Dashboard errors use the default error dialog, while the profile branch
                        // builds an alert with the default error message.
                        errorDialogs.showDefaultError()
                    }
                    is Failure -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val progressDialogs = DialogUtils.instance as DialogUtils
                        // The tag must match the one passed to hideProgress in the error and
                        // success branches, which are what close this dialog.
                        progressDialogs.showProgress("dashboard-order", isCancelable = false)
                    }
                    is AddressSuccessEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val progressDialogs = DialogUtils.instance as DialogUtils
                        progressDialogs.hideProgress("dashboard-order")
                        (owner.getBinding() as DashboardBinding).contentLayout.post {
                            owner.scrollToTop()
                        }
                        val viewModel = owner.getViewModel()
                        // The dashboard refresh is launched in the view model's scope, so emit
                        // returns without waiting for it.
                        ViewModelScope.scopeOf(viewModel).launch {
                            viewModel.refreshDashboard()
                        }
                    }
                    null -> {}
                }
            }
            else -> {
                when (v as DialogState?) {
                    is AddressErrorEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val progressDialogs = DialogUtils.instance as DialogUtils
                        progressDialogs.hideProgress("profile-refresh")
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val errorDialogs = DialogUtils.instance as DialogUtils
                        // The empty positive listener adds no action of its own to the button.
                        errorDialogs.showAlertDialog(
                            message = owner.getString(R.string.default_error_message),
                            positiveClickListener = { _, _ -> },
                        )
                    }
                    is Failure -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val progressDialogs = DialogUtils.instance as DialogUtils
                        progressDialogs.showProgress("profile-refresh", isCancelable = false)
                    }
                    is AddressSuccessEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val progressDialogs = DialogUtils.instance as DialogUtils
                        progressDialogs.hideProgress("profile-refresh")
                        // The profile reload runs in a scope taken from the fragment's view
                        // lifecycle owner, unlike the kind 0 refresh, and emit does not wait for
                        // it.
                        AppContext.getLifecycleScope(owner.viewLifecycleOwner).launch {
                            owner.reloadProfile()
                        }
                    }
                    null -> {}
                }
            }
        }
    }
}
