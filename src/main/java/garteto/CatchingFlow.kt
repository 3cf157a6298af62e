/*
 * Wraps an upstream flow so an action runs after collection ends. On failure, nj3.g gets the
 * action and the error, then the error is rethrown. On normal end, the action runs with null.
 */
package garteto

import kotlin.coroutines.coroutineContext

class CatchingFlow<T>(
    @JvmField public val upstream: cm2<T>,
    @JvmField public val transform: suspend em2<T>.(Throwable?) -> Unit
) : cm2<T> {
    override suspend fun c(collector: em2<T>) {
        try {
            upstream.c(collector)
        } catch (e: Throwable) {
            // Lets the action see the failure before it is rethrown
            nj3.g(sp6(e), transform, e)
            throw e
        }

        val safeCollector = ct5(collector, coroutineContext)
        try {
            safeCollector.transform(null)
        } finally {
            // r() runs even if the action throws.
            safeCollector.r()
        }
    }
}
