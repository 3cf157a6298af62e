/*
 * A Flow whose collect depends on mode. Mode 0 collects an UpstreamFlow through a FlowMapper, mode
 * 1 emits each element of an Iterable in order, and any other mode runs a collector block on a
 * ScopedCollector bound to the current coroutine context. The block constructor always uses mode
 * 2.
 */
package garteto

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow(
    val mode: Int,
    val upstream: Any
) :
    Flow<Any?> {


    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(2, block)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> (upstream as UpstreamFlow).collect(FlowMapper(collector, 2))
            1 -> for (value in upstream as Iterable<*>) {
                collector.emit(value)
            }
            else -> {
                val scopedCollector = ScopedCollector(collector, coroutineContext)
                try {
                    (upstream as suspend FlowCollector<Any?>.() -> Unit).invoke(scopedCollector)
                } finally {
                    // release runs even if the block throws or is cancelled.
                    scopedCollector.release()
                }
            }
        }
    }
}
