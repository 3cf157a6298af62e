/*
 * Serializer for Kotlin Short values, described as the primitive "kotlin.Short", with one shared
 * INSTANCE.
 */
package garteto;

public final class ShortValueSerializer implements TypeSerializer {
    public static final ShortValueSerializer INSTANCE = new ShortValueSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Short", PrimitiveKinds.SHORT);

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        // Any Number is accepted and narrowed, so 70000 becomes 4464.
        encoder.encodeShort(((Number) obj).shortValue());
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        // The decoded short is boxed so it can be returned as an Object.
        return decoder.decodeShort();
    }

    @Override
    public final PharmacyInfo2 getDescriptor() {
        return descriptor;
    }
}
