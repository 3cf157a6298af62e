/*
 * Singleton serializer for Kotlin Float: a() writes the number through the encoder, c() reads a
 * value from the decoder, and d() returns the shared primitive descriptor.
 */
package garteto;

public final class FloatSerializer implements cj3 {
    public static final FloatSerializer INSTANCE = new FloatSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Float", yb5.n);

    @Override
    public final PharmacyInfo2 d() {
        return descriptor;
    }

    @Override
    public final void a(pc2 encoder, Object obj) {
        // Any Number is accepted; non-Float values are narrowed with floatValue().
        float floatValue = ((Number) obj).floatValue();
        encoder.u(floatValue);
    }

    @Override
    public final Object c(tm1 decoder) {
        return decoder.B();
    }
}
