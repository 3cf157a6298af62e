/*
 * kotlinx-style serializer for UnsignedLongArray, which wraps a long[]. Decoding starts from
 * empty() or toBuilder(), adds one decoded long per readElement call, and grows the builder's
 * storage as needed. Encoding writes the first n elements in index order, each as an inline long
 * element.
 */
package garteto;

public final class UnsignedLongArraySerializer extends ArrayElementSerializer {

    /**
     * Shared instance that uses UnsignedLongSerializer for each element.
     */
    public static final UnsignedLongArraySerializer INSTANCE = new UnsignedLongArraySerializer(UnsignedLongSerializer.INSTANCE);

    @Override
    public final int collectionSize(Object object) {
        long[] values = ((UnsignedLongArray) object).storage;
        RuntimeChecks.checkNotNullParameter("$this$collectionSize", values);
        return values.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int n, Object object) {
        UnsignedLongArrayBuilder builder = (UnsignedLongArrayBuilder) object;
        RuntimeChecks.checkNotNullParameter("builder", builder);
        // n only selects the element the decoder reads; the value is always appended at the
        // builder's current size, not stored at n.
        long l = decoder.decodeInlineElement(this.descriptor, n).decodeLong();
        // Capacity is ensured before the write, so storage[size] is in range when size is
        // incremented.
        ArrayBuilder.ensureExtraCapacity$default(builder);
        builder.storage[builder.size++] = l;
    }

    @Override
    public final Object toBuilder(Object object) {
        long[] values = ((UnsignedLongArray) object).storage;
        RuntimeChecks.checkNotNullParameter("$this$toBuilder", values);
        UnsignedLongArrayBuilder builder = new UnsignedLongArrayBuilder();
        // The builder starts from the wrapped array itself, with size equal to its length.
        builder.storage = values;
        builder.size = values.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        long[] values = new long[0];
        return new UnsignedLongArray(values);
    }

    @Override
    public final void serialize(ElementEncoder encoder, Object object, int n) {
        long[] values = ((UnsignedLongArray) object).storage;
        RuntimeChecks.checkNotNullParameter("encoder", encoder);
        // n must not exceed the stored length, or values[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < n; ++i) {
            encoder.encodeInlineElement(this.descriptor, i).encodeLong(values[i]);
        }
    }

    public UnsignedLongArraySerializer(TypeSerializer serializer) {
        super(serializer);
    }
}
