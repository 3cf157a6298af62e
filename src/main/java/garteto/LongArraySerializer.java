/*
 * Serializes long arrays one element at a time through a LongArrayBuilder: toBuilder wraps an
 * existing array, readElement appends each decoded long at the builder's size, and writeContent
 * encodes the first i values with their indices. INSTANCE pairs it with LongSerializer as the
 * element serializer.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class LongArraySerializer extends PrimitiveArraySerializer {
    public static final LongArraySerializer INSTANCE = new LongArraySerializer(LongSerializer.INSTANCE);

    public LongArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override // garteto.PrimitiveArraySerializer
    public final int size(Object obj) {
        long[] jArr = (long[]) obj;
        Intrinsics.checkNotNullParameter(jArr, "<this>");
        return jArr.length;
    }

    @Override // garteto.PrimitiveArraySerializer
    public final void readElement(CompositeDecoder compositeDecoder, int i, Object obj) {
        LongArrayBuilder longArrayBuilder = (LongArrayBuilder) obj;
        Intrinsics.checkNotNullParameter(longArrayBuilder, "builder");
        // Decodes the element at index i against the shared descriptor, then stores it at the
        // builder's current size, which is post-incremented so the next read lands one slot later.
        long decodeLongElement = compositeDecoder.decodeLongElement(descriptor, i);
        Counter.increment(longArrayBuilder);
        long[] jArr = longArrayBuilder.values;
        int i2 = longArrayBuilder.size;
        longArrayBuilder.size = i2 + 1;
        jArr[i2] = decodeLongElement;
    }

    @Override // garteto.PrimitiveArraySerializer
    public final Object toBuilder(Object obj) {
        long[] jArr = (long[]) obj;
        Intrinsics.checkNotNullParameter(jArr, "<this>");
        LongArrayBuilder longArrayBuilder = new LongArrayBuilder();
        // The builder takes the given array itself as its backing store and counts every slot as
        // filled, so a 3-element array yields size 3.
        longArrayBuilder.values = jArr;
        longArrayBuilder.size = jArr.length;
        longArrayBuilder.ensureCapacity(10);
        return longArrayBuilder;
    }

    @Override // garteto.PrimitiveArraySerializer
    public final Object newEmpty() {
        // Decoding starts from a zero-length array.
        return new long[0];
    }

    @Override // garteto.PrimitiveArraySerializer
    public final void writeContent(CompositeEncoder compositeEncoder, Object obj, int i) {
        long[] jArr = (long[]) obj;
        Intrinsics.checkNotNullParameter(compositeEncoder, "encoder");
        Intrinsics.checkNotNullParameter(jArr, "content");
        // Only the first i slots are written, so i must not exceed the array length; an i of 0
        // writes nothing.
        for (int i2 = 0; i2 < i; i2++) {
            compositeEncoder.encodeLongElement(descriptor, i2, jArr[i2]);
        }
    }
}
