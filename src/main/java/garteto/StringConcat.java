package garteto;

/**
 * Kotlin's string templates as the app's Java calls them: the parts appended in order, as
 * StringBuilder.append does (a null part reads "null").
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(final Object first, final Object second) {
        return new StringBuilder().append(first).append(second).toString();
    }

    public static String concat(final Object first, final Object second, final Object third) {
        return new StringBuilder().append(first).append(second).append(third).toString();
    }

    public static String join(final Object first, final Object second, final Object third) {
        return concat(first, second, third);
    }
}
