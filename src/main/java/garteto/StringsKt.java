/*
 * Passes substring search, blank tests and splitting from Java callers straight to Kotlin's text
 * functions, holding no state.
 */
package garteto;

import java.util.List;

/** kotlin.text.StringsKt under the names the callers use. */
public final class StringsKt {
    private StringsKt() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        // Limit 0 allows any number of pieces, and delimiters match case-sensitively.
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }
}
