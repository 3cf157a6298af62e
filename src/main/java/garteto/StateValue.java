/*
 * Immutable pair of a value and a flag. isEnabled returns the flag given at construction and
 * getValue the value, and neither is checked against the other.
 */
package garteto;

public final class StateValue implements LoginEnabledState {

    public final Object value;
    public final boolean defined;

    public StateValue(Object object, boolean bl) {
        this.value = object;
        this.defined = bl;
    }

    @Override
    public final boolean isEnabled() {
        return this.defined;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
