package garteto;

public abstract class Preconditions {
    /**
     * Always throws and never returns normally.
     */
    public static final void fail(String errorMessage) {
        throw new IllegalArgumentException(errorMessage);
    }
}
