/*
 * Runs a captured load task on the background dispatcher only while holding a permit of a shared
 * semaphore counter. A permit is taken by atomically decrementing the counter, the coroutine
 * suspends in the semaphore's queue when none is left, and the permit is released after the task
 * finishes or throws.
 */
package garteto

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SemaphoreGate(
    val provider: DataProvider,
    val storage: DataStorage,
    val semaphore: AccessSemaphore,
    val settings: FeatureSettings
) {

    /** Runs the load task on the background dispatcher while holding a permit of [semaphore]. */
    suspend fun load(): LoadResult {
        val gate = semaphore as AccessSemaphoreImpl
        val limit = gate.permitLimit
        val available = AccessSemaphoreImpl.availableUpdater
        var previous: Int
        // Decrements until the value read is at most permitLimit; with limit 2 and counter 3, the
        // first read is 3 and the second 2, which takes a permit.
        do {
            previous = available.getAndDecrement(gate)
        } while (previous > limit)
        if (previous <= 0) {
            // no permit left: wait in the queue until one is handed over
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                val waiter = obtainCancellableContinuation(continuation.intercepted())
                try {
                    // If enqueuing fails, decrementing again either claims a freed permit and
                    // resumes at once or retries the enqueue.
                    if (!gate.enqueue(waiter)) {
                        while (true) {
                            val current = available.getAndDecrement(gate)
                            if (current <= limit) {
                                if (current > 0) {
                                    waiter.resumeValue(Unit, gate.onCancellationRelease)
                                    break
                                }
                                if (gate.enqueue(waiter)) {
                                    break
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    waiter.releaseClaimed()
                    throw e
                }
                val result = waiter.getResult()
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
        }
        // The try starts only after a permit is held, so release runs once per acquired permit,
        // even when the task throws.
        try {
            val task = CapturedTask(8, this)
            return runWithContext(AppDispatchers.background, ContextBlock(task, null, 17)) as LoadResult
        } finally {
            gate.release()
        }
    }
}
