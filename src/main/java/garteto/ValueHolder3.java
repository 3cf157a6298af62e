/*
 * Immutable holder of one h0 reference, set in the constructor, with no behavior of its own.
 */
package garteto;

public final class ValueHolder3
{
    public final h0 source;

    public ValueHolder3(final h0 source) {
        this.source = source;
    }
}
