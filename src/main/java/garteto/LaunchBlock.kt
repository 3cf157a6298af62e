package garteto

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The orders list's job that OrderListFragment2 keeps on the application (kind 13, the only kind
 * created): shows the orders list's broadcast messages, as the claims list does for its own.
 */
class LaunchBlock(
    private val fragment: OrderListFragment2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BroadCastMessageUtils.getInstance().showBroadCastMessage(ScreenName.ORDERLIST, fragment.viewLifecycleOwner)
    }
}
