/*
 * Wraps a packed long as an integer offset, with static helpers that work on the raw long so
 * callers can do arithmetic without creating an IntOffset.
 */
package garteto;

// x is packed into the high 32 bits, y into the low 32 bits.
public final class IntOffset {
    public final long packedValue;

    public IntOffset(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean areEqual(long j, long j2) {
        return j == j2;
    }

    /**
     * Subtracts each half separately as an int, so y never borrows from x, and each half wraps on
     * int overflow. For (5, 3) minus (2, 7), the result packs (3, -4), with its low half masked to
     * 0xFFFFFFFC.
     */
    public static final long minus(long j, long j2) {
        return (long) ((int) (j >> 32) - (int) (j2 >> 32)) << 32
                | (int) (j & 4294967295L) - (int) (j2 & 4294967295L) & 4294967295L;
    }

    /**
     * Uses the same per-half arithmetic as minus; for example (1, 2) plus (3, 4) packs (4, 6).
     */
    public static final long plus(long j, long j2) {
        return (long) ((int) (j >> 32) + (int) (j2 >> 32)) << 32
                | (int) (j & 4294967295L) + (int) (j2 & 4294967295L) & 4294967295L;
    }

    public static String toString(long j) {
        // Formats the offset as "(x, y)", for example "(3, -4)".
        return StringHelper.appendAndClose(new StringBuilder("(").append((int) (j >> 32)).append(", "), (int) (j & 4294967295L), ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntOffset) {
            long other = ((IntOffset) obj).packedValue;
            if (this.packedValue == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long packedValue = this.packedValue;
        // Folds the high 32 bits into the low ones, the same mix Long.hashCode uses, so equal
        // packed values give equal hashes.
        return (int) (packedValue ^ packedValue >>> 32);
    }

    @Override
    public final String toString() {
        return toString(this.packedValue);
    }
}
