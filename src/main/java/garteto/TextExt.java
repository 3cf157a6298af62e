package garteto;

import kotlin.text.StringsKt;

/** Kotlin's String.isBlank and String?.orEmpty, as the binding classes call them. */
public final class TextExt {
    private TextExt() {
    }

    /**
     * A null value is not blank: a binding expression called on a null receiver gives the
     * default value, false.
     */
    public static boolean isBlankText(String value) {
        return value != null && StringsKt.isBlank(value);
    }

    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
