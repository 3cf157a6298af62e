/*
 * Wraps each emitted value in an IndexedItem carrying this collector's index, forwards it to
 * collector, and then yields so other coroutines can run. emit works as a two-step state machine
 * kept in an EmitOnceContinuation: label 1 after forwarding and label 2 after yielding.
 */
package garteto

// Passes each value on together with the index, then yields.
class EmitOnceCollector(
    @JvmField val collector: FlowSource,
    @JvmField val index: Int,
) : FlowCollector {
    override fun emit(value: Any?, completion: Continuation?): Any? {
        val continuation: EmitOnceContinuation
        // A set sign bit marks a continuation that this same emit is resuming; the bit is cleared
        // and the continuation reused. Otherwise a new continuation wraps the caller's completion.
        if (completion is EmitOnceContinuation && (completion.label and Int.MIN_VALUE) != 0) {
            completion.label = completion.label - Int.MIN_VALUE
            continuation = completion
        } else {
            continuation = EmitOnceContinuation(this, completion)
        }
        val result = continuation.result
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (continuation.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val item = IndexedItem(index, value)
                continuation.label = 1
                if (collector.collect(item, continuation) === suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            2 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        continuation.label = 2
        if (YieldHelpers.yieldNow(continuation) === suspended) {
            return suspended
        }
        return UnitValue.INSTANCE
    }
}
