package garteto

import kotlinx.coroutines.CoroutineScope

/**
 * Each subclass does one unit of work inside the caller's scope. The notification delete and
 * mark-read jobs, which no code creates, are in NotificationSendJobUncreated, out of the build.
 */
sealed class NotificationSendJob {

    abstract suspend fun runJob(scope: CoroutineScope)
}
