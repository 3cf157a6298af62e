package garteto;

/**
 * String joining helpers that compiled code calls in place of string concatenation.
 */
public final class TextEditUtils {

    private TextEditUtils() {
    }

    // Joins prefix, the number and suffix, as "prefix" + number + "suffix" does.
    public static String format(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }
}
