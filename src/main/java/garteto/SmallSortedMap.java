/*
 * Sorted map that keeps up to 16 entries with the smallest keys in a sorted list searched by
 * binary search, and spills larger keys into a TreeMap overflow. putEntry inserts new keys into
 * the list and pushes the list's last entry to overflow when the list is full. removeArrayEntry
 * refills the list with the smallest overflow entry. Lookups try the list first, then overflow.
 * Maps from newEmpty start on shared empty collections and switch to real ones on the first write,
 * and the immutable flag makes writes throw.
 */
package garteto;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap
{
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Sorted list of SmallEntry objects, never more than 16, and an ArrayList after the first
     * insert.
     */
    public List entries;
    /**
     * When true, checkMutable makes put, remove, clear and getOverflowMap throw
     * UnsupportedOperationException. Reads are unaffected.
     */
    public boolean immutable;
    /**
     * Created lazily by entrySet. Being volatile, a view assigned by one thread is visible to
     * others.
     */
    public volatile MapEntrySetView entrySetView;
    /**
     * Descending view of overflow, replaced together with it in getOverflowMap.
     */
    public Map descendingOverflow;
    /**
     * Holds entries whose keys sort after every list key. It stays an empty placeholder until the
     * first spill.
     */
    public Map overflow;
    
    /**
     * Both collections start as the shared immutable empty ones. putEntry and getOverflowMap swap
     * in an ArrayList and a TreeMap on the first write.
     */
    public static SmallSortedMap newEmpty() {
        final SmallSortedMap smallSortedMap = new SmallSortedMap();
        smallSortedMap.entries = (List)Collections.EMPTY_LIST;
        final Map emptyMap = smallSortedMap.overflow = (Map)Collections.EMPTY_MAP;
        smallSortedMap.descendingOverflow = emptyMap;
        return smallSortedMap;
    }
    
    /**
     * Returns the key's index, or -(insertionPoint + 1) when the key is absent. The last key is
     * checked first, so ascending appends cost one comparison. For example, with keys 1, 3, 5 a
     * search for 9 returns -(3 + 1) = -4, meaning insertion point 3. An empty list returns -1,
     * meaning insertion point 0.
     */
    public final int binarySearch(final Comparable comparable) {
        final int size = this.entries.size();
        final int n = size - 1;
        int compareTo;
        if (n >= 0) {
            compareTo = comparable.compareTo(((SmallEntry)this.entries.get(n)).key);
            if (compareTo > 0) {
                return -(size + 1);
            }
            if (compareTo == 0) {
                return n;
            }
        }
        int i = 0;
        int n2 = n;
        while (i <= n2) {
            final int n3 = (i + n2) / 2;
            compareTo = comparable.compareTo(((SmallEntry)this.entries.get(n3)).key);
            if (compareTo < 0) {
                n2 = n3 - 1;
            }
            else {
                if (compareTo <= 0) {
                    return n3;
                }
                i = n3 + 1;
            }
        }
        // i is now the first index whose key is greater than the search key.
        return -(i + 1);
    }
    
    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }
    
    public final Map.Entry getEntryAt(final int n) {
        return (Map.Entry)this.entries.get(n);
    }
    
    @Override
    public final void clear() {
        this.checkMutable();
        if (!this.entries.isEmpty()) {
            this.entries.clear();
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }
    
    @Override
    public final boolean containsKey(final Object o) {
        final Comparable comparable = (Comparable)o;
        return this.binarySearch(comparable) >= 0 || this.overflow.containsKey(comparable);
    }
    
    /**
     * Returns the shared empty set while nothing has spilled.
     */
    public final Set getOverflowEntries() {
        Set set;
        if (this.overflow.isEmpty()) {
            set = Collections.EMPTY_SET;
        }
        else {
            set = this.overflow.entrySet();
        }
        return set;
    }
    
    /**
     * Swaps the placeholder for a TreeMap the first time overflow is written, keeping
     * descendingOverflow in step. An existing TreeMap is kept as it is.
     */
    public final SortedMap getOverflowMap() {
        this.checkMutable();
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            final TreeMap overflow = new TreeMap();
            this.descendingOverflow = overflow.descendingMap();
            this.overflow = overflow;
        }
        return (SortedMap)this.overflow;
    }
    
    @Override
    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new MapEntrySetView(this, 1);
        }
        return this.entrySetView;
    }
    
    /**
     * Same-type maps with equal list sizes are compared entry by entry in order, then by overflow
     * only when entries exist beyond the list. Unequal list sizes fall back to comparing entry
     * sets, and any other map uses AbstractMap's comparison.
     */
    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        if (this != o) {
            if (!(o instanceof SmallSortedMap)) {
                return super.equals(o);
            }
            final SmallSortedMap smallSortedMap = (SmallSortedMap)o;
            final int size = this.size();
            if (size != smallSortedMap.size()) {
                return false;
            }
            final int size2 = this.entries.size();
            if (size2 != smallSortedMap.entries.size()) {
                return ((AbstractSet)this.entrySet()).equals(smallSortedMap.entrySet());
            }
            for (int i = 0; i < size2; ++i) {
                if (!this.getEntryAt(i).equals(smallSortedMap.getEntryAt(i))) {
                    return false;
                }
            }
            if (size2 != size) {
                return this.overflow.equals(smallSortedMap.overflow);
            }
        }
        return b;
    }
    
    /**
     * A key already in the list has its value replaced in place. Otherwise n is the insertion
     * point, and 16 or more means the key sorts after a full list and goes to overflow. For
     * example, with a full list 0, 2, ..., 30, putting 5 gives n = 3, so 30 moves to overflow and
     * 5 is inserted at index 3, keeping 16 entries.
     */
    public final Object putEntry(final Comparable comparable, final Object o) {
        this.checkMutable();
        final int binarySearch = this.binarySearch(comparable);
        if (binarySearch >= 0) {
            return ((SmallEntry)this.entries.get(binarySearch)).setValue(o);
        }
        this.checkMutable();
        // The first write to the empty placeholder list switches it to an ArrayList sized for the
        // 16-entry limit.
        if (this.entries.isEmpty() && !(this.entries instanceof ArrayList)) {
            this.entries = new ArrayList(16);
        }
        final int n = -(binarySearch + 1);
        if (n >= 16) {
            return this.getOverflowMap().put(comparable, o);
        }
        if (this.entries.size() == 16) {
            final SmallEntry smallEntry = (SmallEntry)this.entries.remove(15);
            this.getOverflowMap().put(smallEntry.key, smallEntry.value);
        }
        this.entries.add(n, new SmallEntry(this, comparable, o));
        return null;
    }
    
    @Override
    public final Object get(final Object o) {
        // Keys must be Comparable, or this cast throws ClassCastException.
        final Comparable comparable = (Comparable)o;
        final int binarySearch = this.binarySearch(comparable);
        Object value;
        if (binarySearch >= 0) {
            value = ((SmallEntry)this.entries.get(binarySearch)).value;
        }
        else {
            value = this.overflow.get(comparable);
        }
        return value;
    }
    
    /**
     * After index n is removed, the smallest overflow entry is appended to the list. This keeps
     * the list full while overflow has entries, and keeps it sorted because every overflow key
     * sorts after every list key.
     */
    public final Object removeArrayEntry(final int n) {
        this.checkMutable();
        final Object value = ((SmallEntry)this.entries.remove(n)).value;
        if (!this.overflow.isEmpty()) {
            final Iterator<Map.Entry<Comparable, Object>> iterator = (Iterator<Map.Entry<Comparable, Object>>)this.getOverflowMap().entrySet().iterator();
            final Map.Entry<Comparable, Object> entry = iterator.next();
            this.entries.add(new SmallEntry(this, entry.getKey(), entry.getValue()));
            iterator.remove();
        }
        return value;
    }
    
    /**
     * Sums the entry hash codes, as the Map contract requires, with overflow adding its own sum.
     */
    @Override
    public final int hashCode() {
        final int size = this.entries.size();
        int n = 0;
        for (int i = 0; i < size; ++i) {
            n += ((SmallEntry)this.entries.get(i)).hashCode();
        }
        if (this.overflow.size() > 0) {
            n += this.overflow.hashCode();
        }
        return n;
    }
    
    @Override
    public final Object put(final Object o, final Object o2) {
        return this.putEntry((Comparable)o, o2);
    }
    
    /**
     * A key absent from the list is looked up in overflow only when overflow has entries.
     * Otherwise the result is null.
     */
    @Override
    public final Object remove(final Object o) {
        this.checkMutable();
        final Comparable comparable = (Comparable)o;
        final int binarySearch = this.binarySearch(comparable);
        Object removeArrayEntry;
        if (binarySearch >= 0) {
            removeArrayEntry = this.removeArrayEntry(binarySearch);
        }
        else if (this.overflow.isEmpty()) {
            removeArrayEntry = null;
        }
        else {
            removeArrayEntry = this.overflow.remove(comparable);
        }
        return removeArrayEntry;
    }
    
    @Override
    public final int size() {
        return this.entries.size() + this.overflow.size();
    }
}
