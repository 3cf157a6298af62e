/*
 * Wraps one packed long range and offers static helpers that work on the raw long without creating
 * a wrapper. The start and end are the minimum and maximum of the two halves, so a reversed range
 * still has a non-negative length.
 */
package garteto;

// Start and end are packed into the high and low 32 bits of a long.
public final class TextRange {
    public static final int DEFAULT_KIND;
    public static final long COLLAPSED;
    public final long packedRange;

    static {
        DEFAULT_KIND = 0;
        // COLLAPSED is the value fm1.f returns for (0, 0).
        COLLAPSED = fm1.f(0, 0);
    }

    public TextRange(long packedRange) {
        this.packedRange = packedRange;
    }

    public static boolean equalsImpl(long range, Object other) {
        if (!(other instanceof TextRange)) {
            return false;
        }
        return range == ((TextRange) other).packedRange;
    }

    public static final boolean compareRanges(long range, long other) {
        return range == other;
    }

    public static final boolean isCollapsed(long range) {
        // Example: a high half of 7 and a low half of 3 give start 3, end 7, length 4, and a
        // reversed range. isCollapsed is true only when the halves are equal.
        return (int) (range >> 32) == (int) (range & 0xFFFFFFFFL);
    }

    public static final int getLength(long range) {
        return getEnd(range) - getStart(range);
    }

    public static final int getEnd(long range) {
        return Math.max((int) (range >> 32), (int) (range & 0xFFFFFFFFL));
    }

    public static final int getStart(long range) {
        return Math.min((int) (range >> 32), (int) (range & 0xFFFFFFFFL));
    }

    public static final boolean isReversed(long range) {
        return (int) (range >> 32) > (int) (range & 0xFFFFFFFFL);
    }

    public static String describe(long range) {
        StringBuilder sb = new StringBuilder("TextRange(");
        sb.append((int) (range >> 32));
        sb.append(", ");
        return StringFormatter.appendAndClose(sb, (int) (range & 0xFFFFFFFFL), ')');
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsImpl(this.packedRange, obj);
    }

    @Override
    public final int hashCode() {
        long packed = this.packedRange;
        // Folds the high half into the low half, so ranges with equal packed values hash alike, in
        // line with equals.
        return (int) (packed ^ (packed >>> 32));
    }

    @Override
    public final String toString() {
        return describe(this.packedRange);
    }
}
