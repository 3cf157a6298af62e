/*
 * Reads and writes a status that JSON may carry as an integer, a string or a Status object,
 * mapping each shape to its StatusOrInt subtype. deserialize works only through a JsonDecoder and
 * branches on the raw element's kind. serialize mirrors the same three shapes, encoding Status
 * objects with Json.Default.
 */
package garteto;

import com.ixrilix.common.network.models.Status;
import com.ixrilix.common.network.response.customserializer.StatusOrInt;
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus;
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject;
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StringStatus;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonEncoder;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.internal.JsonDecodingException;

public final class StatusOrIntSerializer implements KSerializer<StatusOrInt> {
    public static final StatusOrIntSerializer INSTANCE = new StatusOrIntSerializer();
    /**
     * The descriptor declares a class named StatusOrInt with no element descriptors; the actual
     * shape is decided per value at runtime.
     */
    public static final SerialDescriptor descriptor =
            SerialDescriptorsKt.buildClassSerialDescriptor("StatusOrInt", new SerialDescriptor[0], builder -> Unit.INSTANCE);

    @Override
    public final StatusOrInt deserialize(Decoder decoder) {
        // The cast requires a JSON decoder; any other decoder throws ClassCastException.
        JsonElement node = ((JsonDecoder) decoder).decodeJsonElement();
        if (node instanceof JsonPrimitive) {
            JsonPrimitive primitive = (JsonPrimitive) node;
            // An unquoted primitive must parse as a long that fits an int. 42 gives IntStatus(42),
            // and 3000000000 throws NumberFormatException. true, null or any other non-number has
            // its decoding error rethrown as NumberFormatException.
            if (!primitive.isString()) {
                long f;
                try {
                    f = JsonElementKt.parseLongImpl(primitive);
                } catch (JsonDecodingException e) {
                    throw new NumberFormatException(e.getMessage());
                }
                if (-2147483648L <= f && f <= 2147483647L) {
                    return new IntStatus((int) f);
                }
                throw new NumberFormatException(primitive.getContent() + " is not an Int");
            }
            // The content, not toString(), which would keep the JSON quotes and write them back doubled.
            return new StringStatus(primitive.getContent());
        } else if (node instanceof JsonObject) {
            try {
                // Objects are decoded with Json.Default, so the calling Json instance's
                // configuration is not applied to them.
                return new StatusObject((Status) Json.Default.decodeFromJsonElement(Status.Companion.serializer(), node));
            } catch (SerializationException e2) {
                String message = "Error deserializing status object: " + e2.getMessage();
                // The failure is printed to standard output, then rethrown unchanged.
                System.out.println(message);
                throw e2;
            }
        } else {
            // Arrays end up here, because a JsonArray is neither a primitive nor an object.
            throw new SerializationException("Invalid JSON for StatusOrInt: " + node);
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, StatusOrInt statusOrInt) {
        Intrinsics.checkNotNullParameter(statusOrInt, "value");
        if (statusOrInt instanceof IntStatus) {
            encoder.encodeInt(((IntStatus) statusOrInt).value);
        } else if (statusOrInt instanceof StatusObject) {
            JsonElement node = Json.Default.encodeToJsonElement(Status.Companion.serializer(), ((StatusObject) statusOrInt).status);
            if (encoder instanceof JsonEncoder) {
                ((JsonEncoder) encoder).encodeJsonElement(node);
            }
        } else if (statusOrInt instanceof StringStatus) {
            encoder.encodeString(((StringStatus) statusOrInt).value);
        } else {
            // Reached only by a StatusOrInt subtype other than the three handled above.
            throw new NoWhenBranchMatchedException();
        }
    }
}
