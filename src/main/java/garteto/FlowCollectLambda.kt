package garteto

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Collector of a screen's request states; [kind] selects the screen. Kind 27 (RequestSuspendLambda
 * kind 26) is the dashboard order status card: [owner] is the card, [arg] the collecting scope.
 * A success state hands its order list to RequestSuspendLambda kind 25 in that scope; an error
 * state shows the card's no-orders state; a loading state or null changes nothing. Kind 12 (the
 * medicine chest list, RequestSuspendLambda kind 4) is created by no code in the build.
 * [completion] is the launching lambda's completion; the callers pass null.
 */
class FlowCollectLambda(
    private val owner: Any?,
    private val arg: Any?,
    private val completion: Continuation<Unit>?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(state: Any?) {
        when (kind) {
            27 -> {
                val fragment = owner as OrderStatusFragment
                val scope = arg as CoroutineScope
                if (state is AddressSuccessEvent) {
                    scope.launch { RequestSuspendLambda(state, fragment, 25).invoke(this) }
                } else if (state is AddressErrorEvent) {
                    withContext(Dispatchers.Main, OrderHistoryLambda(fragment, null, null, 0))
                }
            }
            else -> throw IllegalStateException("FlowCollectLambda kind $kind is created by no code")
        }
    }
}
