/*
 * Grows a boolean array on demand: setCount ensures capacity, size marks how many entries are
 * live, and getTag returns a copy trimmed to size.
 */
package garteto;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanArrayBuilder extends Counter {
    public boolean[] values;
    public int size;

    @Override
    public final Object getTag() {
        boolean[] copyOf = Arrays.copyOf(values, size);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
        return copyOf;
    }

    @Override
    public final void setCount(int minCapacity) {
        if (values.length < minCapacity) {
            // Capacity at least doubles. Length 4 asked for 5 grows to 8, and asked for 10 grows
            // to 10. The size field is left untouched.
            int size = values.length * 2;
            if (minCapacity < size) {
                minCapacity = size;
            }
            boolean[] copyOf = Arrays.copyOf(values, minCapacity);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
            values = copyOf;
        }
    }

    @Override
    public final int getCount() {
        return size;
    }

}
