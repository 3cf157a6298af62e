/*
 * Holds one FlagAware value, fixed at construction.
 */
package garteto;

public final class ValueHolder {
    public final FlagAware value;

    public ValueHolder(FlagAware flagAware) {
        value = flagAware;
    }
}
