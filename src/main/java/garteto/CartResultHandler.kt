/*
 * Collects add-to-cart dialog states and drives the shared DialogUtils progress indicator and
 * alerts, all keyed "add-to-cart". A Failure shows the progress indicator. An AddressErrorEvent
 * hides the indicator and shows an error alert. An AddressSuccessEvent hides the indicator and
 * passes the response's rxId to the fragment's view model, which then calls back
 * selectedCartItems.
 */
package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.prescriptions.models.network.OrderLineItemResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CartResultHandler(
    private val cartRepo: PrescriptionFragment
) : FlowCollector<DialogState> {

    override suspend fun emit(value: DialogState) {
        when (value) {
            is AddressErrorEvent -> {
                // The DialogUtils instance is created on first need, and the theme is reset before
                // every call, in every branch.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                (DialogUtils.instance as DialogUtils).hideProgress("add-to-cart")

                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                (DialogUtils.instance as DialogUtils).showAlertDialog(
                    message = AppContext.context().resources.getString(R.string.unable_to_add_cart)
                )
            }
            is Failure -> {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                (DialogUtils.instance as DialogUtils).showProgress("add-to-cart")
            }
            is AddressSuccessEvent -> {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                (DialogUtils.instance as DialogUtils).hideProgress("add-to-cart")

                // The rxId is null when either the event data or its inner data is null, and it is
                // still passed on.
                cartRepo.rxViewModel.highlightMatching((value.data as OrderLineItemResponse?)?.data?.rxId,
                    { cartRepo.selectedCartItems(it) }
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
