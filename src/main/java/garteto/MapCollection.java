/*
 * Values view over a map: kind 0 wraps a MutableMapBuilder and any other kind wraps a BackingMap.
 * Membership maps to containsValue, size reads the map's size field, and clear empties the whole
 * map. Additions never succeed. Removals change the map, and kind 0 checks mutability first.
 */
package garteto;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapCollection extends AbstractCollection implements Collection, CollectionMarker {

    /**
     * Selects the cast applied to backing in every method, so a kind that disagrees with backing's
     * real type throws ClassCastException.
     */
    public final int kind;

    public final Object backing;

    public MapCollection(int kind, Object backing) {
        super();
        this.kind = kind;
        this.backing = backing;
    }

    @Override
    public final boolean add(Object element) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean addAll(Collection elements) {
        switch (this.kind) {
            case 0:
                NullChecks.checkParameter("elements", elements);
                throw new UnsupportedOperationException();
            default:
                // AbstractCollection.addAll calls add for each element, so a non-empty collection
                // throws and an empty one returns false.
                return super.addAll(elements);
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((MutableMapBuilder) this.backing).clear();
                return;
            default:
                ((BackingMap) this.backing).clear();
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch (this.kind) {
            case 0:
                return ((MutableMapBuilder) this.backing).containsValue(element);
            default:
                return ((BackingMap) this.backing).containsValue(element);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return ((MutableMapBuilder) this.backing).isEmpty();
            default:
                // AbstractCollection.isEmpty tests size() == 0, which reads BackingMap's size
                // field.
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                MutableMapBuilder map = (MutableMapBuilder) this.backing;
                // getClass() acts as a null check, so a null backing throws NullPointerException
                // here rather than inside the iterator.
                map.getClass();
                return new MapIterator(map, 2);
            default:
                BackingMap backingCollection = (BackingMap) this.backing;
                ReadOnlyArrayIterator[] iterators = new ReadOnlyArrayIterator[8];

                for (int i = 0; i < 8; ++i) {
                    // Eight fresh ListBucket iterators are built on each call and handed, together
                    // with the map, to SegmentedIterator.
                    iterators[i] = new ListBucket(2);
                }

                return new SegmentedIterator(backingCollection, iterators);
        }
    }

    @Override
    public boolean remove(Object element) {
        boolean removed;
        switch (this.kind) {
            case 0:
                MutableMapBuilder map = (MutableMapBuilder) this.backing;
                map.checkIsMutable();
                // findValue returns a negative index when no entry holds the value; in that case
                // nothing changes and the method returns false.
                int index = map.findValue(element);
                removed = false;
                if (index >= 0) {
                    map.removeEntryAt(index);
                    removed = true;
                }
                return removed;
            default:
                removed = super.remove(element);
                return removed;
        }
    }

    @Override
    public boolean removeAll(Collection elements) {
        boolean changed;
        switch (this.kind) {
            case 0:
                NullChecks.checkParameter("elements", elements);
                ((MutableMapBuilder) this.backing).checkIsMutable();
                // Mutability is checked once, up front. AbstractCollection.removeAll then walks
                // iterator() and removes through it, so kind 0 removals go through MapIterator.
                changed = super.removeAll(elements);
                return changed;
            default:
                changed = super.removeAll(elements);
                return changed;
        }
    }

    @Override
    public boolean retainAll(Collection elements) {
        boolean changed;
        switch (this.kind) {
            case 0:
                NullChecks.checkParameter("elements", elements);
                ((MutableMapBuilder) this.backing).checkIsMutable();
                changed = super.retainAll(elements);
                return changed;
            default:
                changed = super.retainAll(elements);
                return changed;
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return ((MutableMapBuilder) this.backing).size;
            default:
                BackingMap map = (BackingMap) this.backing;
                // getClass() is again only a null check on the map.
                map.getClass();
                return map.size;
        }
    }
}
