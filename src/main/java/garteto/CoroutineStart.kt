package garteto

import kotlin.coroutines.Continuation

/**
 * Invokes [block] with [receiver] on the first resume and returns the result passed to the second resume.
 */
class SuspendBlockContinuation<R>(
    completion: Continuation<Any?>,
    val receiver: R,
    val block: suspend R.() -> Any?
) : ContinuationBase(completion) {
    /**
     * 0 means not started, 1 means block started, 2 means finished. Any further resume throws.
     */
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                // If the block does not suspend, its value is returned at once. If it suspends,
                // the value arrives through label 1.
                return (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
