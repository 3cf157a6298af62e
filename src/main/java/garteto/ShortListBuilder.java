/*
 * Growable buffer of shorts with a separate size. getTag returns a ShortList built from a copy of
 * the first size values. setCount only grows the capacity and leaves size unchanged.
 */
package garteto;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * A builder of {@code ShortList}.
 */
public final class ShortListBuilder extends Counter {

    public short[] values;
    public int size;

    @Override
    public Object getTag() {
        // The copy is cut to size, so later writes to the buffer do not reach a ShortList that was
        // already returned.
        short[] copy = Arrays.copyOf(values, size);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
        return new ShortList(copy);
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public void setCount(int count) {
        int currentCapacity = values.length;
        if (currentCapacity < count) {
            // Capacity at least doubles: with capacity 4, a request for 5 grows to 8, and a
            // request for 20 grows to exactly 20.
            int newCapacity = 2 * currentCapacity;
            if (count >= newCapacity) {
                newCapacity = count;
            }
            short[] copy = Arrays.copyOf(values, newCapacity);
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
            values = copy;
        }
    }
}
