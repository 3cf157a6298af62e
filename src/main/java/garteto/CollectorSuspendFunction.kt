/*
 * Given a subscriber count, emits START when it is positive; otherwise emits STOP, waits for
 * Long.MAX_VALUE ms, then emits STOP_AND_RESET_REPLAY_CACHE.
 */
package garteto

class CollectorSuspendFunction(val flow: ac6) : suspend (em2, Int) -> Unit {
    override suspend fun invoke(collector: em2, subscriptionCount: Int) {
        if (subscriptionCount > 0) {
            collector.b(a66.START)
        } else {
            kotlinx.coroutines.delay(0L)
            collector.b(a66.STOP)
            kotlinx.coroutines.delay(Long.MAX_VALUE)
            collector.b(a66.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
