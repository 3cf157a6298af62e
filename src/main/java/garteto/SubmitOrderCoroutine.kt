package garteto

import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.network.response.OrderCartToSubmitOrderReqMapperKt
import com.ixrilix.modules.cart.network.response.SubmitOrderResponse
import com.ixrilix.utils.dialog.DialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Shows the progress dialog and submits the order. On success the response is
 * handed to the view model's holder; on failure the event is logged.
 */
suspend fun SubmitOrderViewModel.executeSubmitOrder(
    coroutineScope: CoroutineScope
) {
    // One shared DialogUtils is created on first use and reused by both submit paths.
    if (DialogUtils.instance == null) {
        DialogUtils.instance = DialogUtils()
    }
    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
    val dialogUtils = DialogUtils.instance as DialogUtils
    dialogUtils.showProgress(tag = "submit-order")
    // The request runs in the caller's scope. Awaiting this Deferred again later returns the same
    // cached result and never sends a second request.
    val response = coroutineScope.async {
        submitOrder()
    }

    if (response.await().isSuccess) {
        withContext(Dispatchers.Main) {
            DialogUtils.instance?.hideProgress()
        }
        // The holder is created lazily and then kept for later calls.
        if (responseHolder == null) {
            responseHolder = SubmitOrderResultHolder()
        }
        // A successful result must carry a non-null SubmitOrderResponse, or this cast throws.
        responseHolder?.update(response.await().response as SubmitOrderResponse)
    } else {
        response.await()
        IxriLix.logEvent(AppContainer.getInstance(), "submit_order_failure", null, coroutineScope, 2)
        // On failure the progress is hidden only after the event is logged.
        withContext(Dispatchers.Main) {
            DialogUtils.instance?.hideProgress()
        }
    }
}

/**
 * Same flow as [executeSubmitOrder], with the view model's second submit request.
 */
suspend fun SubmitOrderViewModel.executeResubmitOrder(
    coroutineScope: CoroutineScope
) {
    if (DialogUtils.instance == null) {
        DialogUtils.instance = DialogUtils()
    }
    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
    val dialogUtils = DialogUtils.instance as DialogUtils
    dialogUtils.showProgress(tag = "submit-order")
    val response = coroutineScope.async {
        resubmitOrder()
    }

    if (response.await().isSuccess) {
        withContext(Dispatchers.Main) {
            DialogUtils.instance?.hideProgress()
        }
        if (responseHolder == null) {
            responseHolder = SubmitOrderResultHolder()
        }
        responseHolder?.update(response.await().response as SubmitOrderResponse)
    } else {
        response.await()
        IxriLix.logEvent(AppContainer.getInstance(), "submit_order_failure", null, coroutineScope, 2)
        withContext(Dispatchers.Main) {
            DialogUtils.instance?.hideProgress()
        }
    }
}

/**
 * Sends the order cart the cart screen handed over as an order, through the patient account client
 * of the cart repository. The request is the cart as its mapper gives it.
 */
suspend fun SubmitOrderViewModel.submitOrder(): ResponseResult =
    ((cartRepository as ClientRepository).api as OrderSubmitApi)
        .submitOrder(OrderCartToSubmitOrderReqMapperKt.toSubmitOrderRequest(orderCart))

/**
 * The submit of the submit order screen's checks (SubmitOrderHandler): a barcode refill order is
 * sent as the second submit request, any other order as the first.
 */
suspend fun SubmitOrderViewModel.submitOrder(fromBarcodeRefill: Boolean) {
    coroutineScope {
        if (fromBarcodeRefill) executeResubmitOrder(this) else executeSubmitOrder(this)
    }
}

/**
 * The second submit request of [executeResubmitOrder]: the same order cart sent again as an
 * order.
 */
suspend fun SubmitOrderViewModel.resubmitOrder(): ResponseResult = submitOrder()
