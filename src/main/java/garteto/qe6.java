package garteto;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt (the JVM string functions) under the short names its callers use. */
public final class qe6 {

    private qe6() {
    }

    /** equals, ignoring case when asked; two nulls are equal. */
    public static boolean F0(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    /** startsWith. */
    public static boolean M0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** endsWith. */
    public static boolean E0(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** replace every oldValue with newValue. */
    public static String K0(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** replace every oldChar with newChar. */
    public static String J0(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }

    /** toIntOrNull. */
    public static Integer N0(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
