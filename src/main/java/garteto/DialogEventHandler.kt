/*
 * Collects dialog states from a flow for a prescription fragment, and callbackId picks the
 * handling: 0 handles the add-to-cart result, and any other value handles the balance-due result.
 * Each branch maps Failure to showing progress, AddressErrorEvent to hiding it, and
 * AddressSuccessEvent to hiding it and then acting on the response data. Before each call to the
 * shared DialogUtils instance, the code creates that instance if it is absent and sets the alert
 * theme.
 */
package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.network.response.CartCountResponse
import com.ixrilix.modules.dashboard.network.response.BalanceDueDataModel
import com.ixrilix.modules.dashboard.network.response.BalanceDueResponseModel
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class DialogEventHandler(val owner: MyPrescriptionFragment, val callbackId: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (callbackId) {
            0 -> {
                val state = value as DialogState?
                if (state is AddressErrorEvent) {
                    // Creating the instance when it is null keeps the cast below from failing on
                    // first use.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    // The theme is set again before every dialog call because it is shared static
                    // state that other code may change between calls.
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle

                    (DialogUtils.instance as DialogUtils).hideProgress("add_to_cart")

                    // hideProgress may have run before this point, so the instance is checked
                    // again before the error dialog is shown.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils).showDefaultError()
                } else if (state is Failure) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle

                    (DialogUtils.instance as DialogUtils)
                        .showProgress(tag = "add_to_cart")
                } else if (state is AddressSuccessEvent) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle

                    (DialogUtils.instance as DialogUtils).hideProgress("add_to_cart")
                    // The added prescription is marked in the list, which is shown again; a null
                    // response passes a null rxID, which marks none.
                    val response = state.data as CartCountResponse?
                    owner.getRxListViewModel().highlightMatching(response?.rxID, PrescriptionCallback(owner, 4))
                } else if (state != null) {
                    // Any unknown non-null state throws here, but a null state is ignored in this
                    // branch.
                    throw IllegalStateCrashException(false)
                }
            }
            else -> {
                // In this branch a null value reaches the final else and throws, unlike branch 0.
                val state = value as DialogState?
                if (state is AddressErrorEvent) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle

                    (DialogUtils.instance as DialogUtils).hideProgress("balance-due")
                } else if (state is Failure) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle

                    (DialogUtils.instance as DialogUtils)
                        .showProgress(tag = "balance-due")
                } else if (state is AddressSuccessEvent) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle

                    (DialogUtils.instance as DialogUtils).hideProgress("balance-due")
                    val balanceDueModel = state.data as BalanceDueResponseModel
                    val data: BalanceDueDataModel? = balanceDueModel.data
                    // A missing data object or balanceDue counts as 0.0 and shows no dialog, while
                    // for example 12.5 passes the check below.
                    val currentBalance: Double = data?.balanceDue ?: 0.0
                    if (currentBalance > 0.0) {
                        // The !! cannot throw here, because a positive currentBalance means both
                        // data and balanceDue were non-null.
                        val balanceDue: Double = balanceDueModel.data?.balanceDue!!
                        // Locale.US fixes the number formatting, and the formatted amount and the
                        // contact text fill the string resource's two placeholders in order.
                        val msg = String.format(
                            Locale.US,
                            owner.getString(R.string.balance_due_error),
                            balanceDue.formatCurrency(),
                            "(555) 555\u20130100 (TTY dial 711)"
                        )
                        // The instance is checked again before the alert so this call works
                        // whatever happened earlier.
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        (DialogUtils.instance as DialogUtils).showAlertDialog(null,
                            msg,
                            owner.getString(R.string.pay_now),
                            PayNowClickListener(owner, balanceDue),
                            owner.getString(R.string.cancel),
                            DialogActionDispatcher(7))
                    }
                } else {
                    throw IllegalStateCrashException(false)
                }
            }
        }
    }
}
