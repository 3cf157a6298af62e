/*
 * Base for iterators over a slice of an object array. hasNext compares index with size, remove
 * always throws, and subclasses supply next. reset points the iterator at a new array, size and
 * starting index.
 */
package garteto;

import java.util.Iterator;

public abstract class ReadOnlyArrayIterator implements Iterator, IteratorMarker {
    public int size;
    public int index;
    public Object[] array = ArrayConstants.EMPTY.buffer;

    public final void reset(int size, int index, Object[] array) {
        this.array = array;
        this.size = size;
        this.index = index;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
