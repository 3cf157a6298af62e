package garteto

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

/**
 * Renamed copy of library internals, kept out of the build (see the README's list). It was the
 * Delayed job of NotificationSendJob, which no app class creates: kotlinx.coroutines' combine, one
 * collector per flow sending indexed values to the channel (with EmitOnceCollector). The app uses
 * the real library. The body is unchanged.
 */
class NotificationSendJobLibraryCopies {
    class Delayed(
        private val flows: Array<Flow<Any?>>,
        private val index: Int,
        private val remaining: AtomicInteger,
        private val channel: SendChannel<Any?>
    ) : NotificationSendJob() {
        override suspend fun runJob(scope: CoroutineScope) {
            try {
                flows[index].collect(EmitOnceCollector(channel, index))
            } finally {
                // The last collector to finish closes the channel
                if (remaining.decrementAndGet() == 0) {
                    channel.close(null)
                }
            }
        }
    }

}
