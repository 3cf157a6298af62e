/*
 * Forwards text checks, searches, splits and trims from Java callers to Kotlin's standard text
 * functions. A few methods do the work themselves: isEmpty compares the length with zero,
 * regionMatches walks the characters, and setValueOrDefault writes text to a TextView. The methods
 * keep no state and need no call order. Several pairs give the same result for the same input:
 * contains and containsText, isBlank and isBlankText, and the three split methods.
 */
package garteto;

import android.widget.TextView;
import java.util.List;

/** kotlin.text.StringsKt under the names the callers use. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }

    /**
     * Searches for a single character rather than a sequence; with ignoreCase true, 'a' also
     * matches 'A'.
     */
    public static boolean contains(CharSequence text, char other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }

    // indexOf$default: mask marks the arguments left at their defaults (0, false), passed as such.
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return kotlin.text.StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static boolean isBlankText(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return text.length() == 0;
    }

    /**
     * Length minus one, so an empty text gives -1.
     */
    public static int lastIndex(CharSequence text) {
        return kotlin.text.StringsKt.getLastIndex(text);
    }

    // A nullable String as text: null gives "null".
    public static String normalize(String text) {
        return String.valueOf(text);
    }

    public static boolean regionMatches(CharSequence text, int thisOffset, CharSequence other, int otherOffset, int length,
            boolean ignoreCase) {
        // A negative offset or a region running past either text fails before any character is
        // read, so charAt below stays in bounds; for "hello" with thisOffset 3 and length 3, 3 > 5
        // - 3 returns false.
        if (otherOffset < 0 || thisOffset < 0 || thisOffset > text.length() - length || otherOffset > other.length() - length) {
            return false;
        }
        // Stops at the first mismatching pair; length 0 with offsets inside both texts skips the
        // loop and returns true.
        for (int i = 0; i < length; i++) {
            if (!kotlin.text.CharsKt.equals(text.charAt(thisOffset + i), other.charAt(otherOffset + i), ignoreCase)) {
                return false;
            }
        }
        return true;
    }

    // Shows value (a string or a number) in view, or fallback when there is no value.
    public static void setValueOrDefault(TextView view, Object value, String fallback) {
        // An empty toString falls back too, so null and "" both show fallback while 0 shows "0".
        String text = value == null ? null : value.toString();
        view.setText(text == null || text.length() == 0 ? fallback : text);
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        // Limit 0 puts no cap on the number of pieces, and delimiters match case-sensitively, so
        // "a,b;c" split on "," and ";" gives [a, b, c].
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    public static List<String> splitBy(CharSequence text, String[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    public static List<String> splitText(CharSequence text, String[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
