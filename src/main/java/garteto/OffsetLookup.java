package garteto;

/**
 * Records the range of a [CharSequence] that contains a target offset. A match stops the
 * search; a range that ends at or before the offset lets it continue.
 */
public final class OffsetLookup implements RangeMatcher{

    public final int targetOffset;

    /**
     * -1 in both fields means no range has contained the offset yet.
     */
    public int matchStart = -1;

    public int matchEnd = -1;

    public OffsetLookup(final int targetOffset) {
        this.targetOffset = targetOffset;
    }

    @Override
    public final Object asRange() {
        return this;
    }

    @Override
    public final boolean matches(final CharSequence charSequence, final int startIndex, final int endIndex, final MatchFlags matchFlags) {
        // Ranges are half-open: offset 5 matches [3, 6) but not [1, 5); for [1, 5) the search goes
        // on.
        if (startIndex <= this.targetOffset && this.targetOffset < endIndex) {
            this.matchStart = startIndex;
            this.matchEnd = endIndex;
            return false;
        }
        return endIndex <= this.targetOffset;
    }
}
