package garteto

import com.ixrilix.common.activities.ConfirmationActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Blocks an activity launches in its lifecycle scope; kind picks the block. Its creator passes the
 * continuation slot, null, before the kind.
 *  - 8: the confirmation screen's last step for a "from" it does not route (password reset or
 *    change, activation, registration): the session store's logout, which drops the session and
 *    opens the start screen in a new task.
 */
class ActivitySuspendTask(
    private val activity: Any,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: Any, completion: Continuation<*>?, kind: Int) : this(activity, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            8 -> {
                val screen = activity as ConfirmationActivity
                val store = (screen.`presurgeFormRepository$delegate` as Lazy<*>).value as PreferenceStore
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    store.logout(LogoutReason.USER_INITIATED, continuation)
                }
            }
            else -> throw IllegalStateException("ActivitySuspendTask kind $kind is created by no code")
        }
    }
}
