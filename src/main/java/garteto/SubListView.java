/*
 * Read-only window that maps its own indices onto a slice of a ListSource without copying
 * elements.
 */
package garteto;

import java.util.List;

public final class SubListView extends AbstractReadOnlyList {
    public final ListSource source;
    public final int offset;
    public final int size;

    public SubListView(ListSource listSource, int i, int i2) {
        super(0);
        this.source = listSource;
        this.offset = i;
        // The range is checked against the source count before size is set. For example, count 10
        // with bounds 2 and 7 gives size 5, and get(4) reads source index 6.
        RangeChecks.checkRange(i, i2, listSource.getCount());
        this.size = i2 - i;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        RangeChecks.checkElementIndex(i, this.size);
        return this.source.get(this.offset + i);
    }

    @Override
    public final List subList(int i, int i2) {
        RangeChecks.checkRange(i, i2, this.size);
        // A nested view points directly at the original source with the offsets added: subList(1,
        // 3) of that view reads source indices 3 and 4.
        return new SubListView(this.source, this.offset + i, this.offset + i2);
    }
}
