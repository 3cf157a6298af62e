/*
 * Holds a shared zero-length float array, assigned in the static initializer after it builds
 * byte-per-slot metadata and a float array sized from a computed capacity.
 */
package garteto;

public abstract class EmptyFloatArrayHolder {
    public static final float[] EMPTY_FLOATS;

    static {
        // Sets up the metadata of an empty table and writes its sentinel byte.
        long[] metadata = kw5.a;
        int capacity = kw5.d(0);
        int maxCapacity;
        if (capacity > 0) {
            maxCapacity = Math.max(7, kw5.c(capacity));
        } else {
            maxCapacity = 0;
        }
        if (maxCapacity != 0) {
            // Allocates enough longs for maxCapacity plus eight more bytes; for example,
            // maxCapacity 7 gives (22 & ~7) >> 3 = 2 longs.
            metadata = new long[(maxCapacity + 15 & ~7) >> 3];
            gx.c0(metadata, -9187201950435737472L);
        }
        // Each long holds eight bytes, so index maxCapacity 7 gives slot 0 and bit offset 56, the
        // top byte of the first long.
        int slot = maxCapacity >> 3;
        int bitOffset = (maxCapacity & 7) << 3;
        long slotValue = metadata[slot];
        long mask = 255L << bitOffset;
        metadata[slot] = slotValue & ~mask | mask;
        float[] values = new float[maxCapacity];
        EMPTY_FLOATS = new float[0];
    }
}
