/*
 * kotlinx.serialization serializer that maps a StringOrInt to one JSON primitive and back. Reading
 * needs a JsonDecoder because it inspects the raw element to decide between a string and a number.
 * Quoted values become StringValue. Any other primitive becomes IntValue, which holds null when
 * the content is not an int.
 */
package garteto;

import garteto.StringOrInt.IntValue;
import garteto.StringOrInt.StringValue;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

public final class StringOrIntSerializer implements KSerializer<StringOrInt> {
    /**
     * Shared stateless singleton that can be reused wherever a KSerializer<StringOrInt> is needed.
     */
    public static final StringOrIntSerializer INSTANCE = new StringOrIntSerializer();
    /**
     * A class descriptor named StringOrInt with no element descriptors, since the value is written
     * as a single primitive.
     */
    public static final SerialDescriptor descriptor =
            SerialDescriptorsKt.buildClassSerialDescriptor("StringOrInt", new SerialDescriptor[0], builder -> Unit.INSTANCE);

    /**
     * IntValue is written as a number and StringValue as a string. A null value in either
     * is written as null, and any other subtype throws NoWhenBranchMatchedException.
     */
    @Override
    public final void serialize(Encoder encoder, StringOrInt value) {
        if (value instanceof IntValue) {
            Integer num = ((IntValue) value).getValue();
            if (num == null) {
                encoder.encodeNull();
                return;
            } else {
                encoder.encodeInt(num.intValue());
                return;
            }
        }
        if (value instanceof StringValue) {
            String text = ((StringValue) value).getValue();
            if (text == null) {
                encoder.encodeNull();
                return;
            } else {
                encoder.encodeString(text);
                return;
            }
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final StringOrInt deserialize(Decoder decoder) {
        // The cast throws ClassCastException when the decoder is not JSON, for example a binary
        // format.
        JsonElement jsonElement = ((JsonDecoder) decoder).decodeJsonElement();
        // Objects and arrays are rejected, for example {"a":1} or [1].
        if (!(jsonElement instanceof JsonPrimitive)) {
            throw new SerializationException("Invalid JSON for StringOrInt: " + jsonElement);
        }
        JsonPrimitive p = (JsonPrimitive) jsonElement;
        // Only quoted JSON values take this branch, so "42" becomes StringValue("42") and not a
        // number.
        if (p.isString()) {
            String content = null;
            if (!(p instanceof JsonNull)) {
                content = p.getContent();
            }
            return new StringValue(content);
        }
        // Unquoted primitives land here. 42 gives IntValue(42), while 3.5, true and null give
        // IntValue(null) because their content does not parse as an int.
        return new IntValue(JsonElementKt.getIntOrNull(p));
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
