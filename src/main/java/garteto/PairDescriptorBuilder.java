/*
 * Builds a serial descriptor with two elements, taking each element's descriptor from the result
 * of d() on one of the two serializers. Kind 0 names the elements "key" and "value". Any other
 * kind names them "first" and "second".
 */
package garteto;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PairDescriptorBuilder implements Function1<Object, Object> {
    public final int kind;
    public final cj3 keySerializer;
    public final cj3 valueSerializer;

    /**
     * kind comes last here, though it is the first field assigned.
     */
    public PairDescriptorBuilder(final cj3 keySerializer, final cj3 valueSerializer, final int kind) {
        this.kind = kind;
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    @Override
    public final Object invoke(final Object o) {
        final uw0 descriptorBuilder = (uw0) o;
        switch (this.kind) {
            case 0:
                // Throws with the receiver's name if the builder passed in is null, before any
                // element is added.
                Intrinsics.checkNotNullParameter(descriptorBuilder, "$this$buildSerialDescriptor");
                // Elements are added in order, so the key element always precedes the value
                // element.
                uw0.a(descriptorBuilder, "key", this.keySerializer.d());
                uw0.a(descriptorBuilder, "value", this.valueSerializer.d());
                break;
            default:
                Intrinsics.checkNotNullParameter(descriptorBuilder, "$this$buildClassSerialDescriptor");
                uw0.a(descriptorBuilder, "first", this.keySerializer.d());
                uw0.a(descriptorBuilder, "second", this.valueSerializer.d());
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
