package garteto;

/**
 * String helpers of the app (kotlin's String.plus as called from Java).
 */
public final class CommonUtils2 {
    private CommonUtils2() {
    }

    public static String concat(final String first, final Object second) {
        return first + second;
    }

    /** A data class's toString: prefix, value, suffix. */
    public static String concat3(final String prefix, final Object value, final String suffix) {
        return prefix + value + suffix;
    }
}
