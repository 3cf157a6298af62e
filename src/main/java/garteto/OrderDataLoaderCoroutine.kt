/*
 * Requests an order's line items and publishes them to the view model's live data. On success it
 * publishes the response data; on failure it publishes null and runs a main-thread action.
 */
package garteto

import com.ixrilix.modules.prescriptions.models.network.OrderLineItemResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class OrderDataLoaderCoroutine(private val searchRepositoryCoroutine: SearchViewModel, private val orderId: String?) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = scope.async(block = OrderLineItemsRequest(searchRepositoryCoroutine, orderId, null, 0) as suspend CoroutineScope.() -> ApiResult)
        // It is awaited at once, so the request runs sequentially despite the async.
        val aSync = result.await()
        if (aSync.isSuccess) {
            searchRepositoryCoroutine.fiftyFifthLiveData().value = (aSync.response as OrderLineItemResponse).data
        } else {
            // Null is published first, before the mode-2 action runs on the main dispatcher.
            searchRepositoryCoroutine.fiftyFifthLiveData().value = null
            withContext(Dispatchers.Main, MainThreadAction(2, null, 5) as suspend CoroutineScope.() -> Any?)
        }
    }
}
