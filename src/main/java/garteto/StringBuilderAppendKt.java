package garteto;

/**
 * String helpers of the app's data classes.
 */
public final class StringBuilderAppendKt {
    private StringBuilderAppendKt() {
    }

    /** A data class's toString: prefix, value, suffix (the value is passed last). */
    public static String concatWith(final String prefix, final String suffix, final Object value) {
        return prefix + value + suffix;
    }
}
