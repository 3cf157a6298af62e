/*
 * Holds a start index, a positive size and their layouts, and rejects a negative start or a size
 * of zero or less at construction.
 */
package garteto;

public final class IndexRange {

    public final int startIndex;

    public final int size;

    public final IncludedLayouts layouts;

    public IndexRange(int i, int i2, IncludedLayouts includedLayouts) {
        this.startIndex = i;
        this.size = i2;
        this.layouts = includedLayouts;
        if (i < 0) {
            Checks.throwIllegalArgument("startIndex should be >= 0");
        }
        // For example, a size of 0 fails here, while a start of 0 passes the check above.
        if (i2 <= 0) {
            Checks.throwIllegalArgument("size should be > 0");
        }
    }
}
