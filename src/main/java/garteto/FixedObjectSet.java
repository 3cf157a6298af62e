/*
 * Implements an immutable set over two arrays: elements holds the members for copying and
 * iteration, and table is an open-addressed hash table probed by contains. The hash code, mask and
 * size are supplied by the caller and never recomputed here, so they must match the arrays'
 * contents.
 */
package garteto;

import java.util.Iterator;

public final class FixedObjectSet extends h93
{
    public static final Object[] EMPTY_ARRAY;
    public static final FixedObjectSet EMPTY_SET;
    public final transient Object[] elements;
    public final transient int hash;
    public final transient int mask;
    public final transient int size;
    public final transient Object[] table;
    
    static {
        EMPTY_ARRAY = new Object[0];
        // The empty set shares one zero-length array for both roles, and contains returns false at
        // the length check without indexing it.
        EMPTY_SET = new FixedObjectSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    }
    
    public FixedObjectSet(final int hash, final int mask, final int size, final Object[] elements, final Object[] table) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }
    
    // Copies the elements into the given array and returns their count
    @Override
    public final int b(final Object[] array) {
        // The target array must hold at least size slots, or arraycopy throws.
        final Object[] elements = this.elements;
        final int size = this.size;
        System.arraycopy(elements, 0, array, 0, size);
        return size;
    }
    
    @Override
    public final Object[] c() {
        return this.elements;
    }
    
    @Override
    public final int d() {
        return this.size;
    }
    
    @Override
    public final int e() {
        return 0;
    }
    
    @Override
    public final int hashCode() {
        return this.hash;
    }
    
    @Override
    public final boolean contains(final Object o) {
        // Null is never a member and returns false without probing.
        if (o != null) {
            final Object[] table = this.table;
            if (table.length != 0) {
                // Linear probing until a match or an empty slot
                int i = d17.P(o.hashCode());
                while (true) {
                    // Masking wraps the probe: with mask 7, a start of 13 becomes 5, then 6, 7,
                    // and 8 & 7 = 0; the loop ends only on null or a match, so table needs at
                    // least one null slot.
                    i &= this.mask;
                    final Object candidate = table[i];
                    if (candidate == null) {
                        return false;
                    }
                    if (candidate.equals(o)) {
                        return true;
                    }
                    ++i;
                }
            }
        }
        return false;
    }
    
    @Override
    public final Iterator iterator() {
        return this.f().listIterator(0);
    }
    
    @Override
    public final f93 k() {
        final Object[] elements = this.elements;
        return f93.f(this.size, elements);
    }
    
    @Override
    public final int size() {
        return this.size;
    }
}
