/*
 * Runs one timed action chosen by caseIndex. 0 updates a target with delayMillis, and 1 animates a
 * StateAnimator to a PackedValue of it. Any other case waits delayMillis, then fails the job's
 * pending continuation with DelayTimeoutException. The secondary constructor always chooses that
 * last case.
 */
package garteto

import kotlinx.coroutines.delay

class TimedEmission(
    private val source: Any,
    private val delayMillis: Long,
    private val caseIndex: Int
) {

    constructor(delayMillis: Long, source: DelayedTimerJob) : this(source, delayMillis, 2)

    suspend fun emitAfterDelay() {
        when (caseIndex) {
            0 -> {
                (source as TimedValueOwner).target.update(delayMillis)
            }
            1 -> {
                StateAnimator.animateTo(source as StateAnimator, PackedValue(delayMillis), AnimationDefaults.spec)
            }
            else -> {
                // waits the full time in two steps, then fails the pending continuation
                delay(delayMillis - 8)
                delay(8L)
                val signal = source as DelayedTimerJob
                val pending = signal.pending
                // If nothing is pending, the timeout passes with no effect.
                if (pending != null) {
                    pending.resumeWith(Result.failure(DelayTimeoutException(delayMillis)))
                }
            }
        }
    }
}
