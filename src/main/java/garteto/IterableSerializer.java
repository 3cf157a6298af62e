/*
 * Base for serializers of collections whose elements all share one element serializer. serialize
 * asks the subclass for the size and an iterator, opens a collection of that size, writes each
 * element with its index, then ends it; decodeElement reads one element at an index and passes it
 * to encodeElement for the builder.
 */
package garteto;

import java.util.Iterator;

public abstract class IterableSerializer extends SerializerBase {

    public final cj3 elementSerializer;

    public IterableSerializer(cj3 elementSerializer) {
        this.elementSerializer = elementSerializer;
    }

    public abstract void encodeElement(int index, Object builder, Object element);

    @Override // garteto.SerializerBase
    public void decodeElement(t41 decoder, int index, Object builder) {
        encodeElement(index, builder, decoder.C(getDescriptor(), index, this.elementSerializer, null));
    }

    @Override // garteto.SerializerBase
    public void serialize(pc2 encoder, Object value) {
        int size = getSize(value);
        PharmacyInfo2 descriptor = getDescriptor();
        v41 beginCollection = encoder.n(descriptor, size);
        Iterator iterator = getIterator(value);
        // Exactly size elements are taken from the iterator, so getSize and getIterator must
        // agree.
        for (int i = 0; i < size; i++) {
            beginCollection.e(getDescriptor(), i, this.elementSerializer, iterator.next());
        }
        beginCollection.c(descriptor);
    }
}
