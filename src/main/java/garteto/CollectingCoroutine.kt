/*
 * Runs one of two suspending steps, chosen by stage. Stage 0 calls the owner's loader as a suspend
 * function with the collector and the stored value. Any other stage treats the value as a
 * CoroutineScope and collects the owner's suspendingTask into a ScopedFlowCollector built from a
 * fresh holder, that scope, the owner and the collector.
 */
package garteto

import kotlinx.coroutines.CoroutineScope

class CollectingCoroutine(
    private val owner: ClaimsLoader,
    private val collector: ResultCollector,
    private var value: Any?,
    private val stage: Int
) {

    suspend fun run() {
        when (stage) {
            0 -> {
                val block = owner.loader
                val fn = block as suspend (ResultCollector, Any?) -> Any?
                fn.invoke(collector, value)
            }
            else -> {
                val scope = value as CoroutineScope
                val holder = ValueHolder2()
                val loader = owner.suspendingTask
                loader.collect(ScopedFlowCollector(holder, scope, owner, collector, 0))
            }
        }
    }
}
