/*
 * Set view over a BuilderMap that shows its entries in mode 0 and its keys in any other mode.
 * Reads, removals and clear act directly on the map, so changes show up in both directions. add
 * and addAll always throw UnsupportedOperationException. removeAll and retainAll call
 * checkIsMutable on the map before handing off to the superclass.
 */
package garteto;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MapCollectionView extends FixedSizeSet {
    /**
     * Selects the view: 0 for entries and any other value for keys. Every method switches on it.
     */
    public final int mode;
    public final BuilderMap map;

    public MapCollectionView(BuilderMap map, int mode) {
        super();
        this.mode = mode;
        this.map = map;
    }

    @Override
    public final boolean add(Object element) {
        switch (this.mode) {
            case 0:
                // In entry mode, a non-entry element fails the cast with ClassCastException before
                // anything else runs. A null element fails the null check before the
                // UnsupportedOperationException is reached.
                Intrinsics.checkNotNullParameter((Map.Entry) element, "element");
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection elements) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(elements, "elements");
                throw new UnsupportedOperationException();
            default:
                Intrinsics.checkNotNullParameter(elements, "elements");
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int computeSize() {
        switch (this.mode) {
            case 0:
                // Both views report the map's entry count, since each key has exactly one entry.
                return this.map.count;
            default:
                return this.map.count;
        }
    }

    @Override
    public final void clear() {
        switch (this.mode) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch (this.mode) {
            case 0:
                // Non-entry objects are rejected before containsEntry is consulted, so
                // contains("x") is false in entry mode even if "x" is a key.
                return (element instanceof Map.Entry) && this.map.containsEntry((Map.Entry) element);
            default:
                return this.map.containsKey(element);
        }
    }

    @Override
    public boolean containsAll(Collection elements) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(elements, "elements");
                return this.map.containsAllEntries(elements);
            default:
                // Key mode uses the inherited per-element check, which goes through contains(key).
                return super.containsAll(elements);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.mode) {
            case 0:
                return this.map.isEmpty();
            default:
                return this.map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                BuilderMap entriesMap = this.map;
                // getClass() serves only as a null check on the map before the iterator is built.
                entriesMap.getClass();
                // Passes 0 in entry mode and 1 in key mode to MapIterator, matching this view's
                // mode.
                return new MapIterator(entriesMap, 0);
            default:
                BuilderMap keysMap = this.map;
                keysMap.getClass();
                return new MapIterator(keysMap, 1);
        }
    }

    @Override
    public final boolean remove(Object element) {
        switch (this.mode) {
            case 0:
                if (!(element instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) element;
                BuilderMap entriesMap = this.map;
                entriesMap.getClass();
                // The mutability check runs before any lookup, so it applies whether or not the
                // entry exists.
                entriesMap.checkIsMutable();
                int index = entriesMap.findKey(entry.getKey());
                if (index >= 0) {
                    Object[] values = entriesMap.valuesArray;
                    Intrinsics.checkNotNull(values);
                    // Removal needs both the key and a value equal under the null-safe
                    // Intrinsics.areEqual. With map {a=1}, removing entry a=2 returns false and
                    // leaves the map unchanged.
                    if (Intrinsics.areEqual(values[index], entry.getValue())) {
                        entriesMap.removeEntryAt(index);
                        return true;
                    }
                }
                return false;
            default:
                BuilderMap keysMap = this.map;
                keysMap.checkIsMutable();
                // A negative index from findKey means the key is absent, so nothing is removed.
                int keyIndex = keysMap.findKey(element);
                if (keyIndex < 0) {
                    return false;
                }
                keysMap.removeEntryAt(keyIndex);
                return true;
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(elements, "elements");
                this.map.checkIsMutable();
                // Same mutability check as single remove, done once up front before the inherited
                // bulk loop.
                return super.removeAll(elements);
            default:
                Intrinsics.checkNotNullParameter(elements, "elements");
                this.map.checkIsMutable();
                return super.removeAll(elements);
        }
    }

    @Override
    public final boolean retainAll(Collection elements) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(elements, "elements");
                this.map.checkIsMutable();
                return super.retainAll(elements);
            default:
                Intrinsics.checkNotNullParameter(elements, "elements");
                this.map.checkIsMutable();
                return super.retainAll(elements);
        }
    }
}
