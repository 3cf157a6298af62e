package garteto

import com.ixrilix.modules.cart.ui.activities.SubmitOrderActivity
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The submit order screen's checkout checks: the same checks CheckoutValidationHelper runs before
 * adding to the cart, here for [requestType] (SUBMIT). The checkout validation view model and
 * the helper come from the screen's Koin context. onProceed gets the payment method type id,
 * onBlocked the check that stopped the order, onError a failed check's reply.
 */
object OrderRequestHandler {

    @JvmStatic
    fun handleRequest(
        viewModel: SubmitOrderViewModel,
        activity: SubmitOrderActivity,
        cartViewModel: CartViewModel,
        requestType: RequestType,
        onProceed: Function1<Any?, Unit>,
        onBlocked: Function1<Any?, Unit>,
        onError: Function1<Any?, Unit>
    ) {
        val checkoutValidationViewModel = activity.getViewModel<SortOptions>()
        activity.get<CheckoutValidationHelper>().validateCheckout(
            activity, checkoutValidationViewModel, requestType, false, onProceed, onBlocked, onError
        )
    }
}
