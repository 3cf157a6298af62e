package garteto;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence checks (isBlank, isNullOrEmpty) for Java callers. */
public final class TextChecks {
    private TextChecks() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
