/*
 * Implements wv2 around a single cj3 kept in source. b returns it as a one-element array, while a,
 * c and d always throw IllegalStateException.
 */
package garteto;

public final class SingleValueDescriptor implements wv2 {
    public final cj3 source;

    public SingleValueDescriptor(cj3 serializer) {
        this.source = serializer;
    }

    @Override
    public final void a(pc2 encoder, Object obj) {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final cj3[] b() {
        return new cj3[]{this.source};
    }

    @Override
    public final Object c(tm1 decoder) {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final PharmacyInfo2 d() {
        throw new IllegalStateException("unsupported");
    }
}
