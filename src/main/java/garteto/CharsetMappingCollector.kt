/*
 * Adapts a flow collector so that each value is cast to a remote call source, called with the
 * stored charset, type info and peekable source, and its result emitted downstream.
 */
package garteto

import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector

// Converts each upstream source with the given charset and type and passes the result downstream
class CharsetMappingCollector(private val collector: FlowCollector<Any?>, private val charset: Charset, private val blockLineEffectCollector: TypeInfo, private val peekableSource: PeekableSource, private val mode: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val callTraceAdvice: Any?
        if (mode == 0) {
            callTraceAdvice = (value as RemoteCallSource).call(charset, blockLineEffectCollector, peekableSource)
            collector.emit(callTraceAdvice)
        } else {
            callTraceAdvice = (value as RemoteCallSourceAsync).call(charset, blockLineEffectCollector, peekableSource)
            collector.emit(callTraceAdvice)
        }
    }
}
