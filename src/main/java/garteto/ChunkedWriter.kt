package garteto

import kotlinx.coroutines.flow.FlowCollector
import java.nio.charset.Charset

/**
 * Flow collector that writes each emitted element to the sink, separated by the delimiter bytes,
 * and flushes the sink after every element.
 */
class ChunkedWriter<T>(
    private val sink: go0,
    private val delimiter: Chunker,
    private val serializer: RemoteCallSourceAsync,
    private val elementSerializer: cj3<T>,
    private val charset: Charset
) : FlowCollector<T> {

    private var index = 0

    override suspend fun emit(value: T) {
        // The index is read before the increment. After Int.MAX_VALUE emits it wraps negative and
        // emit throws.
        val current = index
        index++
        if (current < 0) throw ArithmeticException("Index overflow has happened")
        // The delimiter goes only before the second and later elements, so there is no leading or
        // trailing separator.
        if (current > 0) {
            val separator = delimiter.delimiter
            sink.write(separator, 0, separator.size)
        }
        val encoded = serializer.format.encode(elementSerializer, value)
        val bytes = encoded.encodeBytes(charset)
        sink.write(bytes, 0, bytes.size)
        sink.flush()
    }
}
