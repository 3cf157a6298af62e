/*
 * A single shared ValueProvider2 whose get returns a LazyHolder5's value, built from a
 * MeasurementFlags2 factory and cast to DeferredMarker; any other value type throws
 * ClassCastException.
 */
package garteto;

public final class ProviderSingleton implements ValueProvider2
{
    public final LazyHolder5 provider;
    public static final ProviderSingleton INSTANCE = new ProviderSingleton();
    
    public ProviderSingleton() {
        final MeasurementFlags2 factory = new MeasurementFlags2();
        this.provider = new LazyHolder5(factory);
    }
    
    @Override
    public final Object get() {
        return (DeferredMarker)this.provider.value;
    }
}
