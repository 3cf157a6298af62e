/*
 * Walks the child entries of a NodeGroup in index order over its IndexedSource and can remove the
 * entry last returned. cursor is that entry's index and starts at -1. canRemove allows one remove
 * after each next. Removal clears the entry's owner and marks its slot with the shared DELETED
 * marker instead of shifting the array.
 */
package garteto;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ValueIterator implements Iterator, IterableMarker {
    public final NodeGroup ds;
    public boolean canRemove;
    public int cursor;

    public ValueIterator(NodeGroup nodeGroup) {
        super();
        this.ds = nodeGroup;
        this.cursor = -1;
    }

    @Override
    public final boolean hasNext() {
        // With 3 entries, next returns indexes 0, 1 and 2, and hasNext is false once cursor
        // reaches 2.
        return this.cursor + 1 < ((IndexedSource) this.ds.children).size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
        } else {
            this.canRemove = true;
            this.cursor++;
            return (ChildEntry) ((IndexedSource) this.ds.children).valueAt(this.cursor);
        }
        final NoSuchElementException exception = new NoSuchElementException();
        throw exception;
    }

    @Override
    public final void remove() {
        // remove is allowed once after each next; any other call throws IllegalStateException.
        if (!this.canRemove) {
        } else {
            final IndexedSource source = (IndexedSource) this.ds.children;
            ((ChildEntry) source.valueAt(this.cursor)).owner = null;
            final int cursor = this.cursor;
            final Object[] objArr = source.values;
            final Object element = objArr[cursor];
            final Object deleted = SparseMarkers.DELETED;
            // Mark the slot deleted and let the source compact later
            if (element != deleted) {
                objArr[cursor] = deleted;
                source.hasGarbage = true;
            }
            // The cursor steps back one, so the following next reads the same index again.
            this.cursor = cursor - 1;
            this.canRemove = false;
            return;
        }
        final IllegalStateException exception = new IllegalStateException("You must call next() before you can remove an element");
        throw exception;
    }
}
