/*
 * Launches a ResponseStatus11 child with the holder, delay and collector, then awaits the source's
 * result and emits markers to the collector depending on whether that child was still running.
 * Every path ends with the holder's pendingToken set to null.
 */
package garteto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class DelayedTimerJob(
    private val source: DelaySource,
    private val delayMillis: Long,
    private val collector: ValueCollector,
    private val holder: TimerHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(anchor: CoroutineScope) {
        val delayFlow = ResponseStatus11(holder, delayMillis, collector, 0)
        val launched = anchor.launch(block = delayFlow)
        val active = source.awaitResult()
        when {
            launched.isActive -> {
                // cancelAndJoin waits until the child has fully stopped, so the holder is read and
                // cleared only after that.
                launched.cancelAndJoin()
                if (!active) {
                    this.holder.pendingToken = null
                    return
                }
                val waiter = DelayToken(this.delayMillis)
                val timed = ActiveMarker(waiter)
                collector.emit(waiter)
                collector.emit(timed)
                this.holder.pendingToken = null
            }
            else -> {
                // Here the child had already completed; without a pending token nothing is
                // emitted.
                val waiter  = this.holder.pendingToken ?: run {
                    this.holder.pendingToken = null
                    return
                }
                val timed = if (active) ActiveMarker(waiter) else InactiveMarker(waiter)
                collector.emit(timed)
                this.holder.pendingToken = null
            }
        }
    }
}
