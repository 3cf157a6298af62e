/*
 * Forwards equality, prefix and suffix tests, replacement and number parsing from Java callers to
 * Kotlin's text functions. regionMatches and toText call java.lang.String directly. Nothing holds
 * state. equals, equalsIgnoreCase, sameText and textEquals make the same call, so equalsIgnoreCase
 * compares case-sensitively when its flag is false.
 */
package garteto;

import java.nio.charset.StandardCharsets;

/** kotlin.text.StringsKt under the names the callers use. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean equals(String text, String other, boolean ignoreCase) {
        // Two nulls count as equal, and null never equals a non-null text.
        return kotlin.text.StringsKt.equals(text, other, ignoreCase);
    }

    public static boolean equalsIgnoreCase(String text, String other, boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(text, other, ignoreCase);
    }

    public static boolean sameText(String text, String other, boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(text, other, ignoreCase);
    }

    public static boolean textEquals(String text, String other, boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(text, other, ignoreCase);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean startsWithText(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return kotlin.text.StringsKt.endsWith(text, suffix, ignoreCase);
    }

    // regionMatches with the two texts after the offsets and length.
    public static boolean regionMatches(int thisOffset, int otherOffset, int length, String text, String other,
            boolean ignoreCase) {
        // Uses the case-insensitive String overload only when ignoreCase is set; both overloads
        // return false, rather than throwing, for a negative offset or a region past either end.
        return ignoreCase ? text.regionMatches(true, thisOffset, other, otherOffset, length)
                : text.regionMatches(thisOffset, other, otherOffset, length);
    }

    public static String replace(String text, String oldValue, String newValue) {
        // Replaces every occurrence, matched case-sensitively, so "aXbX" with "X" replaced by "-"
        // gives "a-b-".
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }

    public static String replaceLiteral(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }

    public static Long toLongOrNull(String text) {
        // Returns null instead of throwing: "12" gives 12, while "1.5", "" and a value beyond the
        // Long range give null.
        return kotlin.text.StringsKt.toLongOrNull(text);
    }

    public static Integer toIntOrNull(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }

    // decodeToString
    public static String toText(byte[] bytes) {
        // Malformed UTF-8 sequences become the replacement character instead of causing a failure.
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
