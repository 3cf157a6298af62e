package garteto;

/**
 * Pairs a factory with its initializer. Both are fixed at construction.
 */
public final class Initializer
{
    public final tw0 factory;
    public final qu2 initializer;
    
    public Initializer(final tw0 factory, final qu2 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.factory = factory;
        this.initializer = initializer;
    }
}
