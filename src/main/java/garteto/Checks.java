package garteto;

/**
 * Both helpers always throw and never return normally.
 */
public abstract class Checks {
    public static final void failIllegalArgument(String member) {
        throw new IllegalArgumentException(member);
    }

    public static final void failIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
