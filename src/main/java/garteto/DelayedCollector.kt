/*
 * Suspend lambda that ignores its scope and hands amount to timer.sampler.sampleTask, paired with
 * 0L.
 */
package garteto

import kotlinx.coroutines.CoroutineScope

class DelayedCollector(
    val inverted: Boolean,
    val timer: DelayTimer,
    val amount: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when {
            // inverted picks the argument order: false passes (0L, amount), true passes (amount,
            // 0L).
            inverted.not() -> timer.sampler.sampleTask(0L, amount)
            else -> timer.sampler.sampleTask(amount, 0L)
        }
    }
}
