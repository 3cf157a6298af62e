/*
 * Static helpers that always throw: two raise IllegalArgumentException with the given message, and
 * one raises IllegalStateException.
 */
package garteto;

public abstract class Preconditions {
    public static final void fail(String errorMessage) {
        throw new IllegalArgumentException(errorMessage);
    }

    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }
}
