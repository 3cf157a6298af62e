/*
 * For UTF-8 bodies whose declared type is StreamedBody, builds a BlockFlow from a DecodeBlock,
 * using the serializer for the type's argument, and a reader over response; any other charset or
 * type forwards null to collector.
 */
package garteto

import kotlinx.coroutines.flow.FlowCollector
import java.nio.charset.Charset

class RequestBodyCollector(
    val collector: FlowCollector<Any?>,
    val response: RequestDetails,
    val charset: Charset,
    val info: ValueTypeInfo,
    val body: Any?
) : FlowCollector<SerializationExtension> {

    override suspend fun emit(value: SerializationExtension) {
        val convertedBody: Any? = when {
            charset != Charsets.UTF_8 -> null
            info.type == StreamedBody::class -> {
                val elementInfo = TypeUtils.argumentTypeInfo(info)
                val serializer = value.format.module.serializerFor(elementInfo)
                BlockFlow(
                    DecodeBlock(value, body, serializer, charset, null, 23),
                    ChannelReaders.readerFor(response, charset)
                )
            }
            else -> null
        }
        // Null is emitted too, so collector receives one value per emit unless building the flow
        // throws.
        collector.emit(convertedBody)
    }
}
