package garteto

import androidx.lifecycle.viewModelScope
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.ui.activities.SubmitOrderActivity
import com.ixrilix.modules.cart.network.response.ShippingOption
import kotlinx.coroutines.launch

/*
 * Kinds 2, 3 and the default branch of SubmitOrderHandler, moved out of it unchanged. No code in the tree creates these kinds,
 * so this file stays out of the build (README's list).
 */

class SubmitOrderHandlerUncreated(val activity: SubmitOrderActivity, val kind: Int) :
    Continuation3<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            2 -> {
                // p1 is the payment method type id. Type 6 needs no card on file and always sends
                // a null card id.
                p1 as Int
                val r = activity
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.styleRes = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.dismissDialog("submit-order")
                // fromScreen is read from the "from" extra on every submit.
                // "barcode_refill_order", in any case, passes true to submitOrder.
                r.viewModel.fromScreen = r.intent.getStringExtra("from")
                val viewModel = r.viewModel
                val address = viewModel.shippingAddress()
                val payment = viewModel.paymentMethod()
                when {
                    address == null -> Messages.show(0, "No shipping address on file")
                    payment == null && p1 != 6 -> Messages.show(0, "No payment card on file")
                    else -> {
                        val cart = viewModel.orderCart!!
                        // A null ePostId stays null, and the billing address is always cleared.
                        cart.setShippingAddressId(address.ePostId?.toDouble())
                        cart.setBillingAddressId(null)
                        cart.setPaymentMethodTypeId(p1.toDouble())
                        // With no payment on file, the card id is left unset rather than set to
                        // null.
                        payment?.run {
                            cart.setPaymentCardId(this.cardSeqNum?.takeUnless { p1 == 6 }?.toDouble())
                        }
                        if (viewModel.selectedShipping()?.current != null) {
                            val data = viewModel.selectedShipping()!!.current as ShippingOption
                            if (data.cost != null) {
                                // A positive cost means expedited and zero or less means standard;
                                // an unknown cost or no selected option leaves the flag untouched.
                                val expeditedShipping = if (data.cost!! > 0) {
                                    true
                                } else {
                                    false
                                }
                                cart.setExpeditedShipping(expeditedShipping)
                            }
                        }
                        if (viewModel.fromScreen.equals("barcode_refill_order", ignoreCase = true)) {
                            viewModel.viewModelScope.launch {
                                viewModel.submitOrder(true)
                            }
                        } else {
                            viewModel.viewModelScope.launch {
                                viewModel.submitOrder(false)
                            }
                        }
                    }
                }
                return Unit
            }
            3 -> {
                val r = activity
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.styleRes = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.dismissDialog("submit-order")
                r.logEvent("submit_order_blocked", screenName = "SUBMIT ORDER SCREEN")
                return Unit
            }
            else -> {
                p1 as ResponseStatusKtor
                val r = activity
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.styleRes = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.dismissDialog("submit-order")
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.styleRes = R.style.IxriLixAlertDialogStyle
                val alertDialogUtils = DialogUtils.instance as DialogUtils
                // The message shown is mapped from status2; the progress dialog is dismissed
                // first.
                alertDialogUtils.showAlert(message = DrugRequestMapper.toMessage(p1.status2, r))
                return Unit
            }
        }
    }
}
