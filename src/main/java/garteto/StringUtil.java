package garteto;

/** String concatenation of a data class's toString: prefix, value, suffix. */
public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
