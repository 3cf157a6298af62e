/*
 * Exposes the keys of a CompactMap as a live Set. Reads, removals and clear go straight to the
 * map, so a change made through either one shows in the other. Adding is refused because a key
 * alone carries no value. Index-based members walk the map's slots from 0 to size minus 1 through
 * keyAt and removeAt.
 */
package garteto;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySetView implements Set {
    public final CompactMap map;

    public MapKeySetView(CompactMap compactMap) {
        this.map = compactMap;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Set, java.util.Collection
    public final void clear() {
        this.map.clear();
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean containsAll(Collection collection) {
        return this.map.containsAll(collection);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean equals(Object obj) {
        CompactMap compactMap = this.map;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        try {
            // Two sets are equal when their sizes match and the map holds every element of the
            // other set. If that lookup throws NullPointerException or ClassCastException, the
            // sets count as unequal.
            if (compactMap.size == set.size()) {
                return compactMap.containsAll(set);
            }
            return false;
        } catch (NullPointerException | ClassCastException unused) {
            return false;
        }
    }

    @Override // java.util.Set, java.util.Collection
    public final int hashCode() {
        int i = 0;
        // Sums the key hashes with null counted as 0, which is the Set.hashCode rule, so the
        // result matches any other Set holding the same keys.
        for (int i2 = this.map.size - 1; i2 >= 0; i2--) {
            Object objKeyAt = this.map.keyAt(i2);
            i += objKeyAt == null ? 0 : objKeyAt.hashCode();
        }
        return i;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override // java.util.Set, java.lang.Iterable, java.util.Collection
    public final Iterator iterator() {
        return new KeyIterator(this.map, 0);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean remove(Object obj) {
        CompactMap compactMap = this.map;
        int iIndexOf = compactMap.indexOf(obj);
        // indexOf gives a negative index for an absent key; in that case the map is left untouched
        // and the method returns false.
        if (iIndexOf < 0) {
            return false;
        }
        compactMap.removeAt(iIndexOf);
        return true;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean removeAll(Collection collection) {
        return this.map.removeAll(collection);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean retainAll(Collection collection) {
        CompactMap compactMap = this.map;
        int i = compactMap.size;
        // Walks from the last index down, so each removal happens behind the scan instead of ahead
        // of it.
        for (int i2 = i - 1; i2 >= 0; i2--) {
            if (!collection.contains(compactMap.keyAt(i2))) {
                compactMap.removeAt(i2);
            }
        }
        // Reports a change by comparing sizes: a map of 5 keys that keeps 3 returns true.
        return i != compactMap.size;
    }

    @Override // java.util.Set, java.util.Collection
    public final int size() {
        return this.map.size;
    }

    @Override // java.util.Set, java.util.Collection
    public final Object[] toArray() {
        CompactMap compactMap = this.map;
        int i = compactMap.size;
        Object[] objArr = new Object[i];
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = compactMap.keyAt(i2);
        }
        return objArr;
    }

    @Override // java.util.Set, java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        CompactMap compactMap = this.map;
        int i = compactMap.size;
        if (objArr.length < i) {
            // An array that is too small is replaced by a new one of the same component type and
            // exact size.
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), i);
        }
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = compactMap.keyAt(i2);
        }
        // A larger array gets null just past the last key, as Collection.toArray requires. For
        // example, 3 keys copied into a 5-slot array set index 3 to null and leave index 4 as it
        // was.
        if (objArr.length > i) {
            objArr[i] = null;
        }
        return objArr;
    }
}
