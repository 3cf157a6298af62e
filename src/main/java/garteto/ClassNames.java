package garteto;

/**
 * The name an analytics origin is given when it is not a String: its class's simple name; no
 * name for null.
 */
public final class ClassNames {
    private ClassNames() {
    }

    public static String nameOf(final Object o) {
        return o == null ? null : o.getClass().getSimpleName();
    }
}
