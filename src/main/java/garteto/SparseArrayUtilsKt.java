/*
 * Helpers for a packed int array that uses five ints per entry, so entry n fills indexes 5n to
 * 5n+4, and for a list of LocationHolder objects kept sorted by location. searchAnchor does a
 * binary search that returns the found index or -(insertion point + 1), and binarySearchIndex
 * turns a miss into the insertion point itself.
 */
package garteto;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public abstract class SparseArrayUtilsKt
{
    public static final int getEntryFlags(final int[] array, final int n) {
        return array[n * 5 + 3];
    }
    
    public static final int binarySearchIndex(final ArrayList list, final int n, final int n2) {
        final int anchor = searchAnchor(list, n, n2);
        if (anchor >= 0) {
            return anchor;
        }
        // A miss of -3 becomes insertion point 2.
        return -(anchor + 1);
    }
    
    public static final int getNodeSize(final int[] array, int n) {
        n *= 5;
        // The entry's fifth int plus the number of set bits in its second int from bit 28 up: with
        // 3 and 0x50000000, 0x50000000 >> 28 is 5 (binary 101), giving 3 + 2 = 5.
        return array[n + 4] + Integer.bitCount(array[n + 1] >> 28);
    }
    
    public static final void setDataAnchor(final int n, final int n2, final int[] array) {
        final int n3 = n * 5 + 1;
        // keeps the top six flag bits and replaces the rest
        array[n3] = (n2 | (array[n3] & 0xFC000000));
    }
    
    public static final int searchAnchor(final ArrayList list, final int n, final int n2) {
        int i = 0;
        int size = list.size() - 1;
        while (i <= size) {
            // The unsigned shift halves the sum of the two bounds as an unsigned value, so the
            // midpoint stays correct even if that sum goes past Integer.MAX_VALUE.
            final int n3 = i + size >>> 1;
            int location = ((LocationHolder)list.get(n3)).location;
            // negative locations count from the given size
            if (location < 0) {
                location += n2;
            }
            final int s = NullChecks.compare(location, n);
            if (s < 0) {
                i = n3 + 1;
            }
            else {
                if (s <= 0) {
                    return n3;
                }
                size = n3 - 1;
            }
        }
        // The same encoding as Arrays.binarySearch: the insertion point is i.
        return -(i + 1);
    }
    
    public static final void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }
}
