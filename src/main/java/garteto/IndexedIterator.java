/*
 * Read-only iterator over either an IndexedList (kind 0) or an IndexedCollection (kind 1), chosen
 * by the constructor used. It walks indices from 0 up to a size fixed at construction and fetches
 * each element with get. Later size changes in the source do not move that bound, and remove
 * always throws.
 */
package garteto;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    public final int kind;
    public final Object source;
    public int cursor;
    /**
     * Snapshot of the source size. hasNext and next compare cursor against this value, not the
     * live size.
     */
    public final int size;

    public IndexedIterator(IndexedCollection indexedCollection) {
        this.kind = 1;
        this.source = indexedCollection;
        this.cursor = 0;
        this.size = indexedCollection.size();
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.cursor < this.size;
            default:
                return this.cursor < this.size;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                int i = this.cursor;
                // The bound is checked before cursor is incremented, so a call past the end throws
                // and leaves cursor unchanged.
                if (i >= this.size) {
                    throw new NoSuchElementException();
                }
                this.cursor = i + 1;
                return ((IndexedList) this.source).get(i);
            default:
                int i2 = this.cursor;
                if (i2 >= this.size) {
                    throw new NoSuchElementException();
                }
                this.cursor = i2 + 1;
                return ((IndexedCollection) this.source).get(i2);
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public IndexedIterator(IndexedList indexedList) {
        this.kind = 0;
        this.source = indexedList;
        this.cursor = 0;
        this.size = indexedList.size();
    }
}
