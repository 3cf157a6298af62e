package garteto

import com.ixrilix.modules.alertsnotification.models.NotificationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/*
 * The Individual (delete) and Group (mark read) jobs of NotificationSendJob, moved out of it
 * unchanged. No code in the tree creates them, so this file stays out of the build (README's
 * list); a job moves back unchanged once something creates it.
 */
class NotificationSendJobUncreated {
    class Individual(
        private val owner: SessionCleanup, private val index: Int, private val data: NotificationData
    ) : NotificationSendJob() {
        override suspend fun runJob(scope: CoroutineScope) {
            // Suspends until the delete finishes. On failure the list and listeners are left
            // alone.
            val result = scope.async { owner.deleteNotification(data) }.await()
            if (result.success) {
                (owner.list as MutableList<*>).removeAt(index)
                // The listener is always called on Main.
                withContext(Dispatchers.Main) { owner.onNotificationsChanged() }
            }
        }
    }

    class Group(
        private val owner: SessionCleanup, private val data: NotificationData, private val index: Int
    ) : NotificationSendJob() {
        override suspend fun runJob(scope: CoroutineScope) {
            val result = scope.async { owner.markNotificationRead(data) }.await()
            if (result.success) {
                withContext(Dispatchers.Main) { owner.onNotificationUpdated(index) }
            }
        }
    }
}
