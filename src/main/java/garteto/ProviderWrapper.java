/*
 * A ValueProvider that holds only the SourceDelegate2 it was built with.
 */
package garteto;

public final class ProviderWrapper implements ValueProvider {
    public final SourceDelegate2 delegate;

    public ProviderWrapper(SourceDelegate2 sourceDelegate2) {
        this.delegate = sourceDelegate2;
    }
}
