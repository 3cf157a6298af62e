/*
 * Serializes plain strings by passing them straight to the encoder and the decoder, under a
 * primitive descriptor named kotlin.String. One shared INSTANCE is created when the class loads.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class StringSerializer implements KSerializer {
    public static final PrimitiveDescriptor descriptor;
    public static final StringSerializer INSTANCE;

    static {
        StringSerializer stringSerializer = new StringSerializer();
        INSTANCE = stringSerializer;
        descriptor = new PrimitiveDescriptor("kotlin.String", PrimitiveKinds.STRING);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeString();
    }

    @Override
    public final PharmacyInfo2 getDescriptor() {
        return StringSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        // A non-String value fails the cast, and a null value fails the not-null check.
        String value = (String) object;
        Intrinsics.checkNotNullParameter(value, "value");
        encoder.encodeString(value);
    }
}
