/*
 * Receives the results of the order submission screen's events, chosen by kind: loaded shipping
 * options, a completed order, a chosen payment method type, a blocked submission and a failure
 * status. The payment branch checks the address and the card, fills the view model's orderCart and
 * launches submitOrder in viewModelScope. The shipping branch fills the options list, and the
 * completed-order branch clears the pending order and opens the completion screen. The remaining
 * branches dismiss the dialog tagged "submit-order" and then log or report the outcome.
 * DialogUtils is a shared, lazily created instance whose style is set before each use.
 */
package garteto

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.ui.activities.OrderCompletedActivity
import com.ixrilix.modules.cart.ui.activities.SubmitOrderActivity
import com.ixrilix.modules.cart.network.response.ShippingOption
import kotlinx.coroutines.launch

class SubmitOrderHandler(val activity: SubmitOrderActivity, val kind: Int) :
    Continuation3<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as ArrayList<ShippingOption>?
                val r = activity
                // A null or empty list changes nothing. Otherwise the first option is preselected
                // in the list given to the adapter and also set as the presenter's value, which
                // the payment branch later reads to decide expedited shipping. orderAdapter must
                // already exist, or the !! throws.
                p1?.let { options ->
                    if (options.isNotEmpty()) {
                        options[0].isSelected = true
                        val adapter = r.orderAdapter!!
                        adapter.host = options
                        adapter.notifyDataSetChanged()
                        r.viewModel.getPresenter()!!.setValue(options[0])
                    }
                }
                return Unit
            }
            1 -> {
                val r = activity
                // Session state and the pending order are cleared before the completion screen is
                // started.
                UserSession.reset()
                AppContainer.getInstance().pendingOrder = null
                AppContainer.getInstance().pendingOrderDetails = null
                r.startActivity(Intent(r, OrderCompletedActivity::class.java))
                return Unit
            }
            2 -> {
                p1 as Int
                val r = activity
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.styleRes = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.dismissDialog("submit-order")
                // The launching intent's "from" extra is copied into the view model here and read
                // again below to choose the submitOrder flag.
                r.viewModel.fromScreen = r.intent.getStringExtra("from")
                val viewModel = r.viewModel
                val address = viewModel.shippingAddress()
                val payment = viewModel.getSelectedPaymentMethod()
                when {
                    address == null -> CommonUtils.showToast(0, "No shipping address on file")
                    // A payment type of 6 skips the card check. With a card on file, takeUnless
                    // below sets paymentCardId to null. With no card, paymentCardId is left as it
                    // was.
                    payment == null && p1 != 6 -> CommonUtils.showToast(0, "No payment card on file")
                    else -> {
                        val cart = viewModel.orderCart!!
                        cart.shippingAddressId = address.ePostId?.toDouble()
                        cart.billingAddressId = null
                        cart.paymentMethodTypeId = p1.toDouble()
                        payment?.run {
                            cart.paymentCardId = this.cardSeqNum?.takeUnless { p1 == 6 }?.toDouble()
                        }
                        if (viewModel.getPresenter()?.value != null) {
                            val data = viewModel.getPresenter()!!.value as ShippingOption
                            if (data.cost != null) {
                                // Any positive cost marks shipping as expedited, so 4.99 gives
                                // true and 0 gives false. With no selected option or no cost, the
                                // cart's flag stays unchanged.
                                val expeditedShipping = if (data.cost!! > 0) {
                                    true
                                } else {
                                    false
                                }
                                cart.expeditedShipping = expeditedShipping
                            }
                        }
                        // Kotlin's equals with ignoreCase accepts a null receiver and returns
                        // false, so a missing "from" extra submits with false.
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
                Analytics.logEvent(r, "submit_order_blocked", screenName = "SUBMIT ORDER SCREEN")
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
                // The alert text comes from getStatusMessage for the response's status2 and is
                // shown after the progress dialog is dismissed.
                alertDialogUtils.showAlertDialog(message = DrugPriceUtils.getStatusMessage(p1.status2, r))
                return Unit
            }
        }
    }
}
