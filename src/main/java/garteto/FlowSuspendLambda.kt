/*
 * Suspend lambda that ignores its scope and calls block.produce(); every index value reaches that
 * same call.
 */
package garteto

import kotlinx.coroutines.CoroutineScope

class FlowSuspendLambda(val block: FlowProducer, val index: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> block.produce()
            else -> block.produce()
        }
    }
}
