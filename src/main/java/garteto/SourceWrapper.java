/*
 * Holds a single SourceDelegate2 reference as a Marker12 and adds no behavior of its own.
 */
package garteto;

public final class SourceWrapper implements Marker12 {
    public final SourceDelegate2 source;

    public SourceWrapper(SourceDelegate2 sourceDelegate) {
        this.source = sourceDelegate;
    }
}
