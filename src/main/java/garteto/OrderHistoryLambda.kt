package garteto

import com.ixrilix.modules.orders.network.response.OrderHistory
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Applies the member's order history to the dashboard order status card (RequestSuspendLambda
 * kind 25 runs it on the main thread; kind 0, the only one created): the card's rows are drawn by
 * DashboardOrderStatusCoroutine, whose step 1 does the view work in the caller's context. A null
 * list shows the card's no-orders state. [completion] is the launching lambda's completion; the
 * caller passes null.
 */
class OrderHistoryLambda(
    private val fragment: OrderStatusFragment,
    private val orders: ArrayList<OrderHistory>?,
    private val completion: Continuation<Unit>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DashboardOrderStatusCoroutine(fragment, orders, 1).run(scope)
    }
}
