package garteto

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The add-to-cart request of the drug detail page (OrderDataLoaderCoroutine awaits it): kind 0
 * posts the prescription's rx id as an order line item through the patient services client the
 * view model's cart repository holds (MedicalInfoSuggestionFetcher.fetchOrderLineItems); the
 * result carries an OrderLineItemResponse. [completion] is the launching lambda's; callers pass
 * null.
 */
class OrderLineItemsRequest(
    private val viewModel: SearchViewModel,
    private val rxId: String?,
    private val completion: Continuation<Unit>?,
    private val kind: Int
) : suspend (CoroutineScope) -> ApiResult {

    override suspend fun invoke(scope: CoroutineScope): ApiResult {
        when (kind) {
            0 -> {
                val api = (viewModel.drugServiceRepository as ClientRepository).api
                return api.fetchOrderLineItems(rxId ?: "")
            }
            else -> throw IllegalStateException("OrderLineItemsRequest kind $kind is not written yet")
        }
    }
}
