package garteto;

/**
 * Limits equality to other ResultEntry objects, then defers to the equals method of ze0.
 */
public final class ResultEntry extends ze0 {
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ResultEntry) && super.equals(obj);
    }
}
