/*
 * Sets a pool size once, at class load, from the system property
 * kotlinx.serialization.json.pool.size. It falls back to 2097152 when the property is absent, is
 * not an integer, or reading it throws.
 */
package garteto;

import kotlin.text.StringsKt;

public abstract class dx {
    public static final int a;

    static {
        Integer size;
        Object failure;
        Integer intOrNull;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            if (property != null) {
                intOrNull = StringsKt.toIntOrNull(property);
            } else {
                intOrNull = null;
            }
            failure = intOrNull;
        } catch (Throwable error) {
            // Any throwable from the property read or the parse becomes a failure value, so class
            // initialization does not fail.
            failure = ResultKt.createFailure(error);
        }
        // A failed lookup counts as no value.
        if (failure instanceof hq5) {
            failure = null;
        }
        Integer parsed = (Integer) failure;
        if (parsed != null) {
            size = Integer.valueOf(parsed.intValue());
        } else {
            size = null;
        }
        // For example, a property value of "4096" gives 4096, while "abc" gives null from
        // toIntOrNull and so 2097152.
        a = size != null ? size.intValue() : 2097152;
    }
}
