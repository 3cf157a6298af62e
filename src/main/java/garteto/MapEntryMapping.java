/*
 * Adapts two-part values to a key serializer and a value serializer, both handed to
 * SerializerBase, and uses type to choose a map-entry shape or a pair shape. The constructor
 * builds the descriptor once. create, getKey and getValue then build values of the chosen shape or
 * take them apart.
 */
package garteto;

import java.util.AbstractMap;
import java.util.Map;

public final class MapEntryMapping extends SerializerBase {

    // 0 handles Map.Entry values, 1 handles pairs
    public final int type;

    public final f26 descriptor;

    public MapEntryMapping(cj3 keySerializer, cj3 valueSerializer, int type) {
        super(keySerializer, valueSerializer);
        this.type = type;
        // Only 1 selects the class descriptor named kotlin.Pair. Every other value, 0 included,
        // falls to the MAP-kind descriptor named Map.Entry. Both builders get the same two
        // serializers plus the matching 0 or 1 selector.
        switch (type) {
            case 1:
                descriptor = DescriptorFactory.buildClassDescriptor(
                        "kotlin.Pair",
                        new PharmacyInfo2[0],
                        new PairDescriptorBuilder(keySerializer, valueSerializer, 1));
                break;
            default:
                descriptor = DescriptorFactory.buildDescriptor(
                        "kotlin.collections.Map.Entry",
                        DescriptorKind.MAP,
                        new PharmacyInfo2[0],
                        new PairDescriptorBuilder(keySerializer, valueSerializer, 0));
                break;
        }
    }

    @Override
    public final PharmacyInfo2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object create(Object key, Object value) {
        // Type 0 creates a Map.Entry and any other type creates uv4. getKey and getValue cast
        // their argument to the matching type, so a value of the wrong shape throws
        // ClassCastException.
        switch (type) {
            case 0:
                // SimpleImmutableEntry throws UnsupportedOperationException from setValue, so
                // entries built here can't be changed after decoding.
                return new AbstractMap.SimpleImmutableEntry(key, value);
            default:
                return new uv4(key, value);
        }
    }

    @Override
    public final Object getKey(Object obj) {
        switch (type) {
            case 0: {
                Map.Entry entry = (Map.Entry) obj;
                return entry.getKey();
            }
            default: {
                uv4 pair = (uv4) obj;
                // Any type other than 0 reads the key through getFirst and the value through
                // getSecond.
                return pair.getFirst();
            }
        }
    }

    @Override
    public final Object getValue(Object obj) {
        switch (type) {
            case 0: {
                Map.Entry entry = (Map.Entry) obj;
                return entry.getValue();
            }
            default: {
                uv4 pair = (uv4) obj;
                return pair.getSecond();
            }
        }
    }
}
