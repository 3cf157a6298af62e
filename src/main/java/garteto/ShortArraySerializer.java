/*
 * Serializes short arrays element by element, using the short element serializer for each entry.
 * Decoding goes through a ShortArrayBuilder: toBuilder seeds it from an existing array, and
 * readElement appends each decoded value at the builder's position, while writeContent encodes
 * elements in index order.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class ShortArraySerializer extends ArraySerializerBase {

    public static final ShortArraySerializer INSTANCE = new ShortArraySerializer(ShortSerializer.INSTANCE);

    @Override
    public final int getSize(Object value) {
        short[] collection = (short[])value;
        Intrinsics.checkNotNullParameter(collection, "<this>");
        return collection.length;
    }

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int index, Object builderObject) {
        ShortArrayBuilder builder = (ShortArrayBuilder)builderObject;
        Intrinsics.checkNotNullParameter(builder, "builder");
        // The element is decoded before the builder changes; Counter.increment runs before the
        // write, and the write then advances position by one.
        short decodeShortElement = compositeDecoder.decodeShortElement(groupAttrs, index);
        Counter.increment(builder);
        short[] buffer = builder.buffer;
        int position = builder.position;
        builder.position = position + 1;
        buffer[position] = decodeShortElement;
    }

    @Override
    public final Object toBuilder(Object value) {
        short[] collection = (short[])value;
        Intrinsics.checkNotNullParameter(collection, "<this>");
        ShortArrayBuilder builder = new ShortArrayBuilder();
        // The builder starts over the given array with its position at its end, so later reads
        // append after the existing elements; ensureCapacity(10) is then requested.
        builder.buffer = collection;
        builder.position = collection.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object newEmpty() {
        return new short[0];
    }

    @Override
    public final void writeContent(CompositeEncoder compositeEncoder, Object value, int size) {
        short[] content = (short[])value;
        Intrinsics.checkNotNullParameter(compositeEncoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        // Only the first size elements are written, each under its own index; a size of 0 writes
        // nothing.
        for (int index = 0; index < size; index++) {
            compositeEncoder.encodeShortElement(groupAttrs, index, content[index]);
        }
    }

    public ShortArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }
}
