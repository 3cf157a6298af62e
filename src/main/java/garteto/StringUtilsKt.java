package garteto;

/** kotlin.text.StringsKt under its renamed name: only the member the callers use. */
public final class StringUtilsKt {
    private StringUtilsKt() {
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
