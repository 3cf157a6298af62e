/*
 * Immutable value that holds four corner values as longs and compares and hashes by all four.
 * equals checks the corners through ColorTint.areEqual in the order top-left, top-right,
 * bottom-right, bottom-left and returns false at the first mismatch; hashCode mixes the same four
 * fields with a multiplier of 31.
 */
package garteto;

public final class CornerValues
{
    public final long topLeft;
    public final long topRight;
    public final long bottomRight;
    public final long bottomLeft;
    
    public CornerValues(final long topLeft, final long topRight, final long bottomRight, final long bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (o instanceof CornerValues) {
                final CornerValues cornerValues = (CornerValues)o;
                if (!ColorTint.areEqual(this.topLeft, cornerValues.topLeft)) {
                    return false;
                }
                if (!ColorTint.areEqual(this.topRight, cornerValues.topRight)) {
                    return false;
                }
                if (!ColorTint.areEqual(this.bottomRight, cornerValues.bottomRight)) {
                    return false;
                }
                if (!ColorTint.areEqual(this.bottomLeft, cornerValues.bottomLeft)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        final int defaultColor = ColorTint.defaultColor;
        // The first three corners are folded in turn: top-left's hash times 31, mixed with
        // top-right, then mixed with bottom-right; bottom-left's hash is added to the result on
        // the next line.
        final int hash = StringFormatter.mixHash(StringFormatter.mixHash(LongHasher.hash(this.topLeft) * 31, 31, this.topRight), 31, this.bottomRight);
        return LongHasher.hash(this.bottomLeft) + hash;
    }
}
