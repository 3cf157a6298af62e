package garteto

import com.ixrilix.IxriLix
import com.ixrilix.modules.alertsnotification.receiver.MedicineChestNotificationReceiver
import com.ixrilix.modules.medicinechest.model.request.MCUpdateStatusRequest
import com.ixrilix.modules.orders.network.response.OrderListResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

/**
 * Suspend block shared by several screens; [kind] selects the request or collection it runs,
 * [owner] and [arg] are the values it captured. Kinds that were renamed library internals live in
 * RequestSuspendLambdaLibraryCopies, out of the build.
 */
class RequestSuspendLambda(
    private val owner: Any?,
    private val arg: Any?,
    private val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * This leaves owner null, so it suits only kinds that never read owner (4, 8, 11, 15, 24,
     * 26, 27). Any other kind fails its first cast.
     */
    constructor(arg: Any?, kind: Int) : this(null, arg, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        // Kinds 3, 6 and 25 to 27 are created by the app; the others, the old default among them, are out of
        // the build (RequestSuspendLambdaUncreated, RequestSuspendLambdaLibraryCopies).
        return when (kind) {
            3 -> {
                // The logout goes to the app's session events, which every BaseActivity observes.
                (owner as IxriLix).sessionEvents.postValue(arg as AuthEvent)
                Unit
            }
            6 -> {
                val repository = (owner as MedicineChestNotificationReceiver).repository
                (repository as MedicineChestRepositoryImpl).statusUpdater.updateStatus(arg as MCUpdateStatusRequest)
            }
            25 -> {
                val response = (owner as SuccessState).data as OrderListResponse
                val fragment = arg as OrdersFragment
                // orderHistory is null when the response has no data. It is passed on unchanged.
                val orderHistory = response.data?.orderHistory
                // The order list is applied on the main thread.
                withContext(Dispatchers.Main, OrderHistoryLambda(fragment, orderHistory, null, 0))
                Unit
            }
            26 -> {
                val fragment = arg as OrdersFragment
                val scope = input as CoroutineScope
                // Same collectLatest behaviour: a newer order state cancels handling of the
                // previous one.
                fragment.viewModel.orderState.collectLatest(FlowCollectLambda(fragment, scope, null, 27))
                Unit
            }
            27 -> {
                val viewModel = arg as OrdersViewModel
                val orderState = viewModel.mutableOrderState
                val scope = input as CoroutineScope
                orderState.emit(LoadingEvent())
                // Same ordering as the medicine chest refresh: LoadingState first, then one
                // terminal state from the awaited fetch.
                val result = scope.async(block = OrdersFetchLambda(viewModel, null, 6)).await()
                val response = result.response
                if (result.isSuccess) {
                    orderState.emit(SuccessState(2, response as OrderListResponse))
                } else {
                    orderState.emit(ErrorState(response))
                }
                Unit
            }
            // The old default (order details for OrderDetailsViewModel) is in RequestSuspendLambdaUncreated.
            else -> throw IllegalStateException("RequestSuspendLambda kind $kind is created by no code")
        }
    }
}
