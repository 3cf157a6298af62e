package garteto

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The order status card's two jobs, launched side by side in the view lifecycle's scope: kind 0
 * collects the view model's order state (RequestSuspendLambda kind 26, which draws each state),
 * any other kind loads the order history into that state (RequestSuspendLambda kind 27).
 * [completion] is the launching lambda's completion; the card always passes null.
 */
class OrderStatusFragmentCoroutine(
    private val fragment: OrderStatusFragment,
    private val completion: Continuation<Unit>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            RequestSuspendLambda(fragment, 26).invoke(scope)
        } else {
            RequestSuspendLambda(fragment.viewModel, 27).invoke(scope)
        }
    }
}
