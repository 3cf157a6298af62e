package garteto;

public final class OptionalHolder
{
    /**
     * Stays null after the no-argument constructor, so readers must handle null.
     */
    public qu2 delegate;
    
    public OptionalHolder() {
    }
    
    public OptionalHolder(final qu2 delegate) {
        this.delegate = delegate;
    }
}
