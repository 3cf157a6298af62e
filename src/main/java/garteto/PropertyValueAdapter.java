/*
 * Adapts a ValueCollector to two interfaces: isEnabled reads its enabled field, and getValue
 * delegates to it on every call.
 */
package garteto;

public final class PropertyValueAdapter implements LoginEnabledState, LazyValue {
    public final ValueCollector property;

    public PropertyValueAdapter(ValueCollector valueCollector) {
        this.property = valueCollector;
    }

    @Override
    public final boolean isEnabled() {
        return this.property.enabled;
    }

    @Override
    public final Object getValue() {
        return this.property.getValue();
    }
}
