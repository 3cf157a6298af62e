package garteto;

/**
 * String helpers of the app (kotlin's String.plus as called from Java).
 */
public final class CommonUtils2 {
    private CommonUtils2() {
    }

    public static String concat(final String first, final Object second) {
        return first + second;
    }

    /** A data class's toString: prefix, value, suffix. */
    public static String concat3(final String prefix, final Object value, final String suffix) {
        return prefix + value + suffix;
    }

    /** Appends value then suffix to the caller's builder and returns its whole content. */
    public static String appendTwo(final StringBuilder builder, final Object value, final String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Appends the four parts in order to the caller's builder. */
    public static void appendFour(final StringBuilder builder, final Object first, final Object second, final Object third, final Object fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /** prefix first, then the builder's content; the builder itself is left unchanged. */
    public static String concatBuilder(final StringBuilder builder, final String prefix) {
        return new StringBuilder(prefix).append(builder).toString();
    }

    /** The element size places from the end of the list (1 is the last). */
    public static Object getFromEnd(final int size, final java.util.List<?> list) {
        return list.get(list.size() - size);
    }

    /** Whether the member's plan suppresses the savings module: its savings suppression flag is 1. */
    public static boolean isSavingsModuleSuppressed(final StateHolder2 repository) {
        Integer savingsModule = ((SettingsRepository) repository).getSavingsSuppression().getSavingsModule();
        return savingsModule != null && savingsModule.intValue() == 1;
    }
}
