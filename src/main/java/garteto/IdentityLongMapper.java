/*
 * An e71 subclass whose a(long) returns its argument unchanged. Its constructor passes all its
 * arguments to the superclass.
 */
package garteto;

public final class IdentityLongMapper extends e71 {
    public IdentityLongMapper(qz0 source, qz0 destination, int i) {
        super(source, destination, i);
    }

    @Override
    public final long a(long j) {
        return j;
    }
}
