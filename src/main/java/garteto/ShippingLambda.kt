package garteto

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Async request step of the submit-order screen (CoroutineTaskLambda case 7 awaits it): kind 1
 * fetches the shipping options through the cart repository's patient account API.
 */
class ShippingLambda(
    private val viewModel: SubmitOrderViewModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> ApiResult {

    override suspend fun invoke(scope: CoroutineScope): ApiResult = when (kind) {
        1 -> (viewModel.cartRepository as ClientRepository).api.fetchShippingOptions()
        else -> throw IllegalStateException("ShippingLambda kind $kind is created by no code")
    }
}
