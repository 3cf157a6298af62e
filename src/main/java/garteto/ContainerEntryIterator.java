/*
 * Walks a CompactMap by position and returns itself from next() as the Map.Entry for the current
 * slot. The entry methods read the container live at index, so a retained entry reflects whichever
 * slot the iterator points to now. They work only after next() and before remove(); otherwise they
 * throw IllegalStateException. remove() shifts both cursors back so iteration goes on over the
 * shrunken range.
 */
package garteto;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ContainerEntryIterator implements Iterator<Object>, Map.Entry<Object, Object> {

    public final CompactMap container;
    public int lastIndex;
    public int index;
    /**
     * True while index names a current entry; set by next() and cleared by remove().
     */
    public boolean entryValid;

    public ContainerEntryIterator(CompactMap compactMap) {
        this.container = compactMap;
        // With 3 entries lastIndex is 2 and index starts at -1, so next() yields slots 0, 1 and 2,
        // then hasNext() is false.
        this.lastIndex = compactMap.size - 1;
        this.index = -1;
    }

    @Override
    public final boolean equals(Object object) {
        if (this.entryValid) {
            if (object instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry)object;
                if (RuntimeChecks.areEqual(entry.getKey(), this.container.keyAt(this.index)) && RuntimeChecks.areEqual(entry.getValue(), this.container.valueAt(this.index))) {
                    return true;
                }
            }
            return false;
        }
        // Reached before the first next() or right after remove().
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final Object getKey() {
        if (this.entryValid) {
            return this.container.keyAt(this.index);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final Object getValue() {
        if (this.entryValid) {
            return this.container.valueAt(this.index);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.lastIndex;
    }

    @Override
    public final int hashCode() {
        if (this.entryValid) {
            Object key = this.container.keyAt(this.index);
            Object value = this.container.valueAt(this.index);
            // Follows the Map.Entry hash rule: key hash XOR value hash, with null counting as 0.
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            ++this.index;
            this.entryValid = true;
            return this;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        if (this.entryValid) {
            this.container.removeAt(this.index);
            // Both cursors step back one. With slots 0..2 and removal at 1, index becomes 0 and
            // lastIndex 1, so the next next() reads slot 1 again and iteration ends one slot
            // earlier.
            --this.index;
            --this.lastIndex;
            // A second remove() without an intervening next() therefore throws
            // IllegalStateException.
            this.entryValid = false;
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public final Object setValue(Object object) {
        if (this.entryValid) {
            // Writes through to the container and returns whatever setValueAt returns.
            return this.container.setValueAt(this.index, object);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final String toString() {
        return this.getKey() + "=" + this.getValue();
    }
}
