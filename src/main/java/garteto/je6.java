package garteto;

import java.util.List;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt under the short names its callers use. */
public final class je6 {

    private je6() {
    }

    /** isBlank. */
    public static boolean b1(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** split on any of the delimiters (case kept, no limit). */
    public static List<String> p1(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** removePrefix. */
    public static String i1(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** contains, ignoring case when asked. */
    public static boolean P0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
