/*
 * Sorted map over Comparable keys that keeps the smallest keys in a sorted array of up to 16
 * entries, found by binary search, and puts any larger keys in an overflow TreeMap. Lookups, puts
 * and removals first call binarySearch on the array and use overflowMap only when the key is not
 * there. Inserting into a full array evicts its last entry into the overflow. Removing from the
 * array pulls the overflow's smallest entry back. Together these keep every overflow key greater
 * than every array key, and the overflow holds entries only while the array is full. Setting
 * readOnly makes each mutator throw.
 */
package garteto;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Sorted map that keeps up to 16 entries in a sorted array and moves the rest into a TreeMap.
 */
public final class ArrayTreeMap extends AbstractMap {
    /**
     * Allocated lazily with 16 slots. The first entryCount slots hold ArrayTreeMapEntry objects
     * sorted ascending by key. clear() drops the array, so the next put reallocates it.
     */
    public Object[] entries;
    public int entryCount;
    /**
     * When true, checkMutable makes putEntry, remove, removeAt, clear and getOrCreateOverflow
     * throw UnsupportedOperationException.
     */
    public boolean readOnly;
    /**
     * Created on the first entrySet() call and reused afterwards.
     */
    public volatile MapEntrySetView entrySetView = null;
    /**
     * Starts as the shared immutable empty map; getOrCreateOverflow swaps in a TreeMap on the
     * first write that needs one.
     */
    public Map overflowMap = Collections.EMPTY_MAP;
    /**
     * Reverse-order view of the overflow TreeMap, set at the same moment as overflowMap.
     */
    public Map descendingView = Collections.EMPTY_MAP;

    public final void checkMutable() {
        if (this.readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Bounds-checks against entryCount rather than the array length, so index 5 on a map with 3
     * array entries throws even though the array has 16 slots.
     */
    public final ArrayTreeMapEntry getEntry(int i) {
        if (i >= this.entryCount) {
            throw new ArrayIndexOutOfBoundsException(i);
        }
        return (ArrayTreeMapEntry) this.entries[i];
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new MapEntrySetView(this, 2);
        }
        return this.entrySetView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any argument that is not an ArrayTreeMap gets AbstractMap's general entry-by-entry
        // comparison.
        if (!(obj instanceof ArrayTreeMap)) {
            return super.equals(obj);
        }
        ArrayTreeMap arrayTreeMap = (ArrayTreeMap) obj;
        int size = size();
        if (size != arrayTreeMap.size()) {
            return false;
        }
        int count = this.entryCount;
        // When the two maps split their entries differently between array and overflow, a
        // slot-by-slot check could misalign, so the whole entry sets are compared instead.
        if (count != arrayTreeMap.entryCount) {
            return entrySet().equals(arrayTreeMap.entrySet());
        }
        // With equal sizes and equal array counts, two equal maps hold the same smallest keys in
        // the same sorted slots, so comparing by index is enough.
        for (int index = 0; index < count; index++) {
            if (!getEntry(index).equals(arrayTreeMap.getEntry(index))) {
                return false;
            }
        }
        // If count equals size, both overflows are empty and need no comparison.
        if (count != size) {
            return this.overflowMap.equals(arrayTreeMap.overflowMap);
        }
        return true;
    }

    public final SortedMap getOrCreateOverflow() {
        checkMutable();
        // Replaces the shared empty map only once; a TreeMap already installed is reused even
        // after removals have emptied it.
        if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflowMap = treeMap;
            this.descendingView = treeMap.descendingMap();
        }
        return (SortedMap) this.overflowMap;
    }

    @Override
    public final Object get(Object obj) {
        // Keys must be Comparable; any other type fails this cast with ClassCastException.
        Comparable comparable = (Comparable) obj;
        int binarySearch = binarySearch(comparable);
        if (binarySearch >= 0) {
            return ((ArrayTreeMapEntry) this.entries[binarySearch]).value;
        }
        return this.overflowMap.get(comparable);
    }

    @Override
    public final int hashCode() {
        int count = this.entryCount;
        int hash = 0;
        for (int index = 0; index < count; index++) {
            // Sums the array entries' hashes; the overflow map's hash, itself a sum over its
            // entries, is added only when it has entries.
            hash += this.entries[index].hashCode();
        }
        if (this.overflowMap.size() > 0) {
            return this.overflowMap.hashCode() + hash;
        }
        return hash;
    }

    public final Set overflowEntrySet() {
        // Returns the shared empty set when there is no overflow, otherwise the overflow map's
        // live entry set.
        return (Set) (this.overflowMap.isEmpty() ? Collections.EMPTY_SET : this.overflowMap.entrySet());
    }

    @Override
    public final Object put(Object key, Object value) {
        return putEntry((Comparable) key, value);
    }

    public final Object putEntry(Comparable key, Object value) {
        checkMutable();
        int binarySearch = binarySearch(key);
        // For a key already in the array, the entry's setValue replaces the value and its result
        // is returned, with no change to order or size.
        if (binarySearch >= 0) {
            return ((ArrayTreeMapEntry) this.entries[binarySearch]).setValue(value);
        }
        checkMutable();
        if (this.entries == null) {
            this.entries = new Object[16];
        }
        // Decodes the insertion point; for example, binarySearch returning -4 gives insertAt 3.
        int insertAt = -(binarySearch + 1);
        // Index 16 occurs only when all 16 slots are full and the key is larger than every one of
        // them, so it goes to the overflow, whose put returns any earlier value for that key.
        if (insertAt >= 16) {
            return getOrCreateOverflow().put(key, value);
        }
        // A full array first evicts its largest entry to the overflow, dropping entryCount to 15
        // so the shift below has a free slot.
        if (this.entryCount == 16) {
            ArrayTreeMapEntry lastEntry = (ArrayTreeMapEntry) this.entries[15];
            this.entryCount = 15;
            getOrCreateOverflow().put(lastEntry.key, lastEntry.value);
        }
        Object[] entryArray = this.entries;
        // Shifts slots insertAt..14 right by one; for example, insertAt 3 moves 12 references into
        // slots 4..15, overwriting the evicted last slot.
        System.arraycopy(entryArray, insertAt, entryArray, insertAt + 1, 15 - insertAt);
        this.entries[insertAt] = new ArrayTreeMapEntry(this, key, value);
        this.entryCount++;
        // New keys report null as the previous value.
        return null;
    }

    @Override
    public final void clear() {
        checkMutable();
        if (this.entryCount != 0) {
            // putEntry allocates a new 16-slot array on the next insert.
            this.entries = null;
            this.entryCount = 0;
        }
        if (!this.overflowMap.isEmpty()) {
            this.overflowMap.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        // The overflow is consulted only after the array search misses.
        return binarySearch(comparable) >= 0 || this.overflowMap.containsKey(comparable);
    }

    public final Object removeAt(int i) {
        checkMutable();
        Object[] entryArray = this.entries;
        Object removedValue = ((ArrayTreeMapEntry) entryArray[i]).value;
        // Closes the gap; for example, entryCount 16 and i 4 copies 11 references from slots 5..15
        // down to 4..14.
        System.arraycopy(entryArray, i + 1, entryArray, i, (this.entryCount - i) - 1);
        this.entryCount--;
        if (!this.overflowMap.isEmpty()) {
            // Pull the smallest overflow entry back into the array.
            Iterator it = getOrCreateOverflow().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            this.entries[this.entryCount] = new ArrayTreeMapEntry(this, (Comparable) entry.getKey(), entry.getValue());
            this.entryCount++;
            // Removing through the iterator deletes the moved entry from the TreeMap, so it is not
            // held in both places.
            it.remove();
        }
        return removedValue;
    }

    /**
     * Returns the index of the key in the array, or -(insertion point + 1) when it is absent.
     */
    public final int binarySearch(Comparable comparable) {
        int low = 0;
        int count = this.entryCount;
        int high = count - 1;
        if (high >= 0) {
            // Compares with the last key first, so appending keys in ascending order costs one
            // comparison; for example, with 16 entries a larger key returns -17, insertion point
            // 16.
            int compareTo = comparable.compareTo(((ArrayTreeMapEntry) this.entries[high]).key);
            if (compareTo > 0) {
                return -(count + 1);
            }
            if (compareTo == 0) {
                return high;
            }
        }
        // Binary search over slots 0..high; on a miss, low ends at the first slot whose key is
        // greater than the search key.
        while (low <= high) {
            int mid = (low + high) / 2;
            int compareToMid = comparable.compareTo(((ArrayTreeMapEntry) this.entries[mid]).key);
            if (compareToMid < 0) {
                high = mid - 1;
            } else {
                if (compareToMid <= 0) {
                    return mid;
                }
                low = mid + 1;
            }
        }
        return -(low + 1);
    }

    @Override
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int binarySearch = binarySearch(comparable);
        if (binarySearch >= 0) {
            return removeAt(binarySearch);
        }
        // Skips the map call when there is no overflow.
        if (this.overflowMap.isEmpty()) {
            return null;
        }
        return this.overflowMap.remove(comparable);
    }

    @Override
    public final int size() {
        int count = this.entryCount;
        return this.overflowMap.size() + count;
    }
}
