package garteto

class GuardedSuspendAction(
    private val delegate: suspend (Any?) -> Boolean,
    private val holder: ValueHolder,
    private val caseId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only the first value the predicate accepts is stored, because storing it aborts the
        // flow.
        if (delegate(value)) {
            holder.value = value
            // Stops collecting the upstream flow once a matching value has been stored
            throw AbortFlowException(this)
        }
    }
}
