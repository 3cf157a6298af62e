package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.cart.network.response.OrderCartListResponse
import com.ixrilix.modules.cart.ui.activities.CartActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The cart screen's collections (CartActivity launches kinds 1 and 3 as coroutine blocks; its Java
 * form passes the continuation slot, null, before the kind). Kind 0 collects the cart's load
 * states and kind 2 the states of removing an item, each into CartResultHandler2. Kinds 1 and 3
 * rerun 0 and 2 each time the activity reaches STARTED; kind 1 also asks for the cart once, through
 * the order summary view model's repository.
 */
class CartStateCollector(val activity: CartActivity, val kind: Int) : suspend (CoroutineScope) -> Unit {
    constructor(activity: CartActivity, continuation: Continuation<*>?, kind: Int) : this(activity, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> {
                scope.launch { loadCart(activity.getCartSummaryViewModel()) }
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) { CartStateCollector(activity, 0).invoke(this) }
            }
            3 -> activity.repeatOnLifecycle(Lifecycle.State.STARTED) { CartStateCollector(activity, 2).invoke(this) }
            0 -> activity.getCartSummaryViewModel().cartState.collect(CartResultHandler2(activity, 0))
            2 -> activity.getCartSummaryViewModel().removeCartState.collect(CartResultHandler2(activity, 1))
            else -> throw IllegalStateException("CartStateCollector kind $kind is created by no code")
        }
    }

    // Failure stands for loading (CartResultHandler2 shows the checkout progress for it); the
    // answer replaces it: the cart on success, the response's status otherwise.
    private suspend fun loadCart(viewModel: CoPayCalculator) {
        viewModel.cartState.value = Failure()
        val result = (viewModel.cartRepository as ClientRepository).fetcher.fetchOrderCartList()
        viewModel.cartState.value = if (result.isSuccess) {
            AddressSuccessEvent((result.response as? OrderCartListResponse)?.data)
        } else {
            AddressErrorEvent(result.response)
        }
    }
}
