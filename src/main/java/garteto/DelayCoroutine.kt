/*
 * Suspends the caller for the given milliseconds without blocking its thread.
 */
package garteto

import kotlinx.coroutines.delay

class DelayCoroutine {

    suspend fun execute(millis: Long) {
        delay(millis)
    }
}
