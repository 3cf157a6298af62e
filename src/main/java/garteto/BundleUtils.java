/*
 * Static helpers that join strings with plus signs and that store or read a single typed value in
 * an Android Bundle, beside a few fixed integer constants.
 */
package garteto;

import android.os.Bundle;

public abstract class BundleUtils {
    public static final int NINE;
    public static final int SIX;
    public static final int TEN;
    public static final int FIVE;
    public static final int FIFTEEN;

    static {
        NINE = 9;
        SIX = 6;
        TEN = 10;
        FIVE = 5;
        FIFTEEN = 15;
    }

    /**
     * A plus goes only between entries: an empty builder given "a" holds "a", and a following "b"
     * makes it "a+b".
     */
    public static final void appendWithPlus(StringBuilder sb, String str) {
        if (sb.length() > 0) {
            sb.append('+');
        }
        sb.append(str);
    }

    /**
     * Doubles and longs keep their numeric type under the key "value", and any other type is
     * stored as its toString text; a null value throws NullPointerException at that call.
     */
    public static void putValue(Bundle b, Object value) {
        if (value instanceof Double) {
            b.putDouble("value", ((Number) value).doubleValue());
        } else if (value instanceof Long) {
            b.putLong("value", ((Number) value).longValue());
        } else {
            b.putString("value", value.toString());
        }
    }

    /**
     * Returns defaultValue when the key is absent or maps to null; otherwise it returns the stored
     * value unchanged once its class passes the check.
     */
    public static Object getValue(Bundle bundle, String key, Class type, Object defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        // isAssignableFrom accepts subclasses, so a type of Number accepts a stored Long; any
        // mismatch throws, naming the key and both class names.
        if (!type.isAssignableFrom(value.getClass())) {
            String expectedName = type.getCanonicalName();
            String actualName = value.getClass().getCanonicalName();
            String message = "Invalid conditional user property field type. '" + key + "' expected [" + expectedName
                    + "] but was [" + actualName + "]";
            throw new IllegalStateException(message);
        }
        return value;
    }
}
