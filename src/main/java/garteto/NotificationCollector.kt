/*
 * Coroutine body that the notification screen launches to collect its view model's flows.
 * caseIndex picks the work. 0, 2 and 4 collect unreadCount, notifications and readEvents into a
 * NotificationResultCollector with result cases 0, 1 and 2. 1, 3 and any other value run a fresh
 * collector for case 0, 2 or 4 inside repeatOnLifecycle. That inner collection starts each time
 * the activity reaches STARTED and is cancelled when it falls below that state.
 */
package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.alertsnotification.views.activities.NotificationActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class NotificationCollector(
    private val activity: NotificationActivity,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    /** The launch form NotificationActivity uses: activity, no continuation, case. */
    constructor(activity: NotificationActivity, completion: Continuation<*>?, caseIndex: Int) : this(activity, caseIndex)

    /**
     * The scope argument is ignored, and the call suspends for as long as the chosen collection
     * runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        collect()
    }

    // Even cases collect a view model flow; odd cases run the preceding case while the activity is started.
    suspend fun collect() {
        when (caseIndex) {
            0 -> {
                activity.viewModel.unreadCount.collect(
                    NotificationResultCollector(activity, 0)
                )
            }
            1 -> {
                // repeatOnLifecycle restarts the block on every return to STARTED, so a new inner
                // collector is built each time.
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    NotificationCollector(activity, 0).collect()
                }
            }
            2 -> {
                activity.viewModel.notifications.collect(
                    NotificationResultCollector(activity, 1)
                )
            }
            3 -> {
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    NotificationCollector(activity, 2).collect()
                }
            }
            4 -> {
                activity.viewModel.readEvents.collect(
                    NotificationResultCollector(activity, 2)
                )
            }
            else -> {
                // Covers 5 and every other unmatched value, negative ones included, which all
                // restart the readEvents collection.
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    NotificationCollector(activity, 4).collect()
                }
            }
        }
    }
}
