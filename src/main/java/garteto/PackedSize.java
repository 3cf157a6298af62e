/*
 * Static helpers read a packed long as two float bit patterns. getHeight decodes the high 32 bits
 * and getWidth the low 32 bits, and toString prints them in that order. Instances only wrap the
 * long, for equality, hashing and printing.
 */
package garteto;

// Packs width and height of a size into a single long.
public final class PackedSize {
    public final long packedValue;

    public PackedSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean areEqual(long first, long second) {
        return first == second;
    }

    public static final float getWidth(long _this) {
        return Float.intBitsToFloat((int) (_this & 4294967295L));
    }

    public static final float getMinDimension(long _this) {
        // Masking with 2147483647 clears each sign bit, so this is the smaller magnitude: halves
        // of -3 and 2 give 2.
        return Math.min(Float.intBitsToFloat((int) ((_this >> 32) & 2147483647L)), Float.intBitsToFloat((int) (_this & 2147483647L)));
    }

    public static final float getHeight(long _this) {
        return Float.intBitsToFloat((int) (_this >> 32));
    }

    // The unspecified size counts as empty as well.
    public static final boolean isEmpty(long _this) {
        // Non-short-circuit | evaluates all three checks; a zero or negative half also counts as
        // empty.
        return (_this == 9205357640488583168L) | (getHeight(_this) <= 0.0f) | (getWidth(_this) <= 0.0f);
    }

    public static String packedToString(long j) {
        if (j == 9205357640488583168L) {
            return "Size.Unspecified";
        }
        return "Size(" + CartSessionManager.q0(Float.intBitsToFloat((int) (j >> 32))) + ", " + CartSessionManager.q0(Float.intBitsToFloat((int) (j & 4294967295L))) + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PackedSize) && this.packedValue == ((PackedSize) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        long j = this.packedValue;
        // Same folding as Long.hashCode, so equal packed values give equal hashes.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        long j = this.packedValue;
        return packedToString(j);
    }
}
