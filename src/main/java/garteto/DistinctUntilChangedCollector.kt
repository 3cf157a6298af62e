/*
 * Forwards flow values downstream in one of two ways, chosen by which constructor built it. Mode 0
 * passes a value on only when it differs from the last one passed, keeping that value in the
 * shared Ref. Mode 1 passes every value on, and stores any exception thrown downstream in the same
 * Ref before rethrowing it.
 */
package garteto

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class DistinctUntilChangedCollector private constructor(
    private val mode: Int,
    private val upstream: FlowCollector<Any?>,
    private val state: Ref.ObjectRef<Any?>
) : FlowCollector<Any?> {

    @Suppress("UNUSED_PARAMETER")
    constructor(source: DistinctFlow, state: Ref.ObjectRef<Any?>, upstream: FlowCollector<Any?>) : this(0, upstream, state)

    constructor(upstream: FlowCollector<Any?>, state: Ref.ObjectRef<Any?>) : this(1, upstream, state)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val lastValue = state.element
                // While the Ref holds the AppUtils.NULL marker, a value passes without comparison.
                // After that, equals decides, so a 5 that follows a 5 is dropped.
                if (lastValue === AppUtils.NULL || lastValue != value) {
                    state.element = value
                    upstream.emit(value)
                }
            }
            else -> {
                try {
                    upstream.emit(value)
                } catch (e: Throwable) {
                    // remember the failure raised downstream before rethrowing it
                    state.element = e
                    throw e
                }
            }
        }
    }
}
