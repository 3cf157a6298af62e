/*
 * Reads the vd3 list stored at position in container through py6 and, when its b1 flag q is false,
 * stores a grown replacement.
 */
package garteto;

public final class GrowingListAccessor {
    public static vd3 ensureCapacity(long position, Object container) {
        vd3 list = (vd3) py6.c.h(position, container);
        if (!((b1) list).q) {
            int size = ((cf5) list).s;
            // Gives capacity 10 for an empty list, otherwise double the size, so size 6 gives 12.
            list = ((cf5) list).d(size == 0 ? 10 : size * 2);
            py6.o(position, container, list);
        }

        return list;
    }
}
