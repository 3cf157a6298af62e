/*
 * Exposes a map's entries as a Set and picks its behaviour by kind: 0 wraps a CompactMap, 1 a
 * SortedArrayMap and 2 an ArrayTreeMap. The backing map must be of the class its kind implies, or
 * the casts fail. Kinds 1 and 2 implement add, clear, contains and remove against the map itself.
 * Kind 0 supplies only iterator and size and leaves the rest to AbstractSet, whose contains and
 * remove walk the iterator and whose add throws UnsupportedOperationException. Changes go straight
 * to the backing map, so the set is a live view.
 */
package garteto;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySetView extends AbstractSet {
    public final int kind;
    public final Map backingMap;

    public MapEntrySetView(Map map, int i) {
        this.kind = i;
        this.backingMap = map;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean add(Object obj) {
        switch (this.kind) {
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                // An entry whose key already maps to an equal value is a duplicate and leaves the
                // map untouched; otherwise the key must be Comparable for putEntry.
                if (contains(entry)) {
                    return false;
                }
                ((SortedArrayMap) this.backingMap).putEntry((Comparable) entry.getKey(), entry.getValue());
                return true;
            case 2:
                Map.Entry entry2 = (Map.Entry) obj;
                if (contains(entry2)) {
                    return false;
                }
                ((ArrayTreeMap) this.backingMap).putEntry((Comparable) entry2.getKey(), entry2.getValue());
                return true;
            default:
                return super.add(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public void clear() {
        switch (this.kind) {
            case 1:
                ((SortedArrayMap) this.backingMap).clear();
                return;
            case 2:
                ((ArrayTreeMap) this.backingMap).clear();
                return;
            default:
                super.clear();
                return;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean contains(Object obj) {
        switch (this.kind) {
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                Object obj3 = ((SortedArrayMap) this.backingMap).get(entry.getKey());
                Object value = entry.getValue();
                // Values match by identity first, then by equals; an entry with a null value
                // matches whenever get returns null for its key.
                if (obj3 != value) {
                    return obj3 != null && obj3.equals(value);
                }
                return true;
            case 2:
                Map.Entry entry2 = (Map.Entry) obj;
                Object key = entry2.getKey();
                Object obj4 = ((ArrayTreeMap) this.backingMap).get(key);
                Object value2 = entry2.getValue();
                if (obj4 == value2) {
                    return true;
                }
                return obj4 != null ? obj4.equals(value2) : false;
            default:
                return super.contains(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable, java.util.Set
    public Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new ContainerEntryIterator((CompactMap) this.backingMap);
            case 1:
                return new MapEntryIterator((SortedArrayMap) this.backingMap);
            // Any kind other than 0 and 1 iterates as an ArrayTreeMap.
            default:
                return new MapEntryIterator((ArrayTreeMap) this.backingMap);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean remove(Object obj) {
        switch (this.kind) {
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                // Only an entry whose value matches the stored one is removed, so an entry with a
                // stale value returns false and its key stays in the map.
                if (!contains(entry)) {
                    return false;
                }
                ((SortedArrayMap) this.backingMap).remove(entry.getKey());
                return true;
            case 2:
                Map.Entry entry2 = (Map.Entry) obj;
                if (!contains(entry2)) {
                    return false;
                }
                ((ArrayTreeMap) this.backingMap).remove(entry2.getKey());
                return true;
            default:
                return super.remove(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        switch (this.kind) {
            case 0:
                // CompactMap exposes its count as a field rather than a method.
                return ((CompactMap) this.backingMap).size;
            case 1:
                return ((SortedArrayMap) this.backingMap).size();
            default:
                return ((ArrayTreeMap) this.backingMap).size();
        }
    }
}
