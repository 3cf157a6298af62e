package garteto;

import com.ixrilix.common.network.models.Status;
import com.ixrilix.common.network.response.customserializer.StatusOrInt;

/**
 * Decodes StatusOrInt from any of three JSON shapes: a number, a string or an object.
 */
public final class StatusOrIntSerializer implements KSerializer {
    public static final StatusOrIntSerializer INSTANCE = new StatusOrIntSerializer();
    public static final SerialDescriptorImpl descriptor;

    static {
        PharmacyInfo2[] typeParameters = new PharmacyInfo2[0];
        if (StringChecks.isBlank("StatusOrInt")) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        ClassDescriptorBuilder builder = new ClassDescriptorBuilder("StatusOrInt");
        descriptor = new SerialDescriptorImpl("StatusOrInt", SerialKinds.CLASS, builder.elementNames.size(), ArrayUtils.toList(typeParameters), builder);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        JsonNode node = ((JsonElementDecoder) decoder).decodeJsonElement();
        if (node instanceof JsonPrimitiveNode) {
            JsonPrimitiveNode primitive = (JsonPrimitiveNode) node;
            // Non-string primitives must be whole numbers within int range.
            if (!primitive.isString()) {
                long f;
                try {
                    f = JsonNodes.toLong(primitive);
                } catch (JsonNodeException e) {
                    // Conversion failures are rethrown as NumberFormatException, so callers see
                    // the same exception type as for range errors.
                    throw new NumberFormatException(e.getMessage());
                }
                // For example, 3000000000 is outside the range and throws NumberFormatException
                // instead of wrapping.
                if (-2147483648L <= f && f <= 2147483647L) {
                    return new IntStatus((int) f);
                }
                throw new NumberFormatException(primitive.getContent() + " is not an Int");
            }
            return new StringStatusValue(primitive.toString());
        } else if (node instanceof JsonObjectNode) {
            try {
                // Objects are decoded as Status with the default codec.
                return new StatusObject((Status) JsonCodec.DEFAULT.decodeFromElement((KSerializer) Status.Companion.serializer(), node));
            } catch (ArgumentException e2) {
                String message = TextConcat.join("Error deserializing status object: ", e2.getMessage());
                // The error is printed and then rethrown unchanged; it is not swallowed.
                System.out.println(message);
                throw e2;
            }
        } else {
            // Arrays, and every other node type, are rejected.
            throw new ArgumentException("Invalid JSON for StatusOrInt: " + node);
        }
    }

    @Override
    public final PharmacyInfo2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        StatusOrInt statusOrInt = (StatusOrInt) obj;
        Intrinsics.checkNotNullParameter(statusOrInt, "value");
        // Each variant is written in the same shape it was read from.
        if (statusOrInt instanceof IntStatus) {
            encoder.encodeInt(((IntStatus) statusOrInt).value);
        } else if (statusOrInt instanceof StatusObject) {
            JsonNode node = JsonCodec.DEFAULT.encodeToElement((KSerializer) Status.Companion.serializer(), ((StatusObject) statusOrInt).status);
            if (encoder instanceof ResultCallback2) {
                ((ResultCallback2) encoder).onResult(node);
            }
        } else if (statusOrInt instanceof StringStatusValue) {
            encoder.encodeString(((StringStatusValue) statusOrInt).value);
        } else {
            // An unknown StatusOrInt subtype is a hard error rather than silently writing nothing.
            throw new UnmatchedBranchException(false);
        }
    }
}
