/*
 * Throw helpers: each method always throws, raising either IllegalArgumentException or
 * IllegalStateException with the given message.
 */
package garteto;

public abstract class PreconditionsKt {
    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }
}
