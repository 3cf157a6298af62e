package garteto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * Blocks the prescriptions tab (MyPrescriptionFragment) runs while it is STARTED, chosen by kind;
 * its creator passes the continuation slot, null, before the kind.
 *  - 19: the rx list view model's prescriptions state (loading, error, or the loaded list): each
 *    new state is handed to BackgroundTask stage 19 (skeleton, empty state, then the list), and
 *    collectLatest cancels the handling of an older state when a new one arrives.
 */
class CartStateHolder(
    private val host: MyPrescriptionFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            19 -> {
                val action = BackgroundTask(host, scope, null, 19) as suspend (Any?) -> Unit
                host.getRxListViewModel().alertFlow.collectLatest(action)
            }
            else -> throw IllegalStateException("CartStateHolder kind $kind is created by no code")
        }
    }
}
