package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsNewActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Blocks run on an activity's main thread; kind picks the block. Its creator passes the
 * continuation slot, null, before the kind.
 *  - 23: the notification preferences were saved (postNotificationSettingsCoroutine's success):
 *    the success toast, as the older notification settings screen shows it.
 */
class ActivityTaskLambda(
    private val activity: Any,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: Any, completion: Continuation<*>?, kind: Int) : this(activity, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            23 -> {
                val screen = activity as NotificationSettingsNewActivity
                CommonUtils.showToast(0, screen.getString(R.string.notification_updation_success))
            }
            else -> throw IllegalStateException("ActivityTaskLambda kind $kind is created by no code")
        }
    }
}
