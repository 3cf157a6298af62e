package garteto

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The order history request RequestSuspendLambda kind 27 awaits (kind 6, the only one created):
 * the view model's getOrders. [completion] is the launching lambda's completion; the caller
 * passes null.
 */
class OrdersFetchLambda(
    private val viewModel: OrderStatusViewModel,
    private val completion: Continuation<Unit>?,
    private val kind: Int
) : suspend (CoroutineScope) -> ResponseResult {

    override suspend fun invoke(scope: CoroutineScope): ResponseResult = viewModel.getOrders()
}
