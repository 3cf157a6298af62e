package garteto

import com.ixrilix.IxriLix
import com.ixrilix.modules.orders.network.response.OrderListResponse
import kotlinx.coroutines.Dispatchers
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

    /** Kind 25 (BackgroundTask): owner is the request state, arg the fragment. */
    constructor(owner: Any?, arg: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(owner, arg, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        // Any kind outside 0 to 28, negatives included, falls to the last branch, which needs an
        // OrderDetailsViewModel owner and a String arg. Request kinds return the service response;
        // the others return Unit.
        return when (kind) {
            3 -> {
                (owner as IxriLix).userManager.update(arg as UserUpdate)
                Unit
            }
            25 -> {
                val response = (owner as DialogState).data as OrderListResponse
                val fragment = arg as OrderStatusFragment
                // orderHistory is null when the response has no data. It is passed on unchanged.
                val orderHistory = response.data?.orderHistory
                // The order list is applied on the main thread.
                withContext(Dispatchers.Main, OrderHistoryLambda(fragment, orderHistory, null, 0))
                Unit
            }
            else -> {
                val repository = (owner as OrderDetailsViewModel).repository
                ((repository as OrdersRepositoryImpl).service as ApiService).getOrderDetails(arg as String)
            }
        }
    }
}
