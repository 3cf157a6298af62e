/*
 * Supplies a hand-written serializer for Price. The companion's serializer() returns the single
 * PriceSerializer object. That object's descriptor fixes three elements by index: 0 minValue, 1
 * maxValue, 2 isCustom. Both serialize and deserialize address fields by those same indexes.
 */
package garteto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Price's companion: hands out its JSON serializer. */
class PriceCompanion {
    fun serializer(): KSerializer<Price> = PriceSerializer
}

/** Writes and reads a Price as {minValue, maxValue, isCustom}. */
object PriceSerializer : KSerializer<Price> {
    /**
     * The order of these element lines sets indexes 0, 1 and 2, which serialize and deserialize
     * hard-code. The names and the numbers below must stay in step.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("garteto.Price") {
        element<Double>("minValue")
        element<Double>("maxValue")
        element<Boolean>("isCustom")
    }

    override fun serialize(encoder: Encoder, value: Price) {
        encoder.encodeStructure(descriptor) {
            encodeDoubleElement(descriptor, 0, value.minValue)
            encodeDoubleElement(descriptor, 1, value.maxValue)
            encodeBooleanElement(descriptor, 2, value.isCustom)
        }
    }

    /**
     * Starts from a default Price and sets only the fields the input carries, in whatever order
     * the format reports them; {isCustom, minValue} sets index 2, then 0, and maxValue keeps its
     * default. Any index other than 0 to 2 or DECODE_DONE throws SerializationException.
     */
    override fun deserialize(decoder: Decoder): Price = decoder.decodeStructure(descriptor) {
        val price = Price()
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> price.minValue = decodeDoubleElement(descriptor, 0)
                1 -> price.maxValue = decodeDoubleElement(descriptor, 1)
                2 -> price.isCustom = decodeBooleanElement(descriptor, 2)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw kotlinx.serialization.SerializationException("Unknown index $index")
            }
        }
        price
    }
}
