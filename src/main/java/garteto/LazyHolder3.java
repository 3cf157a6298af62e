/*
 * Singleton provider whose get returns the value held by a LazyHolder5 built around a new
 * MeasurementFlags4, cast to FlagsProvider.
 */
package garteto;

public final class LazyHolder3 implements ValueProvider2
{
    public static final LazyHolder3 INSTANCE = new LazyHolder3();
    public final LazyHolder5 lazyValue;
    
    public LazyHolder3() {
        final MeasurementFlags4 flags = new MeasurementFlags4();
        lazyValue = new LazyHolder5(flags);
    }
    
    @Override
    public final Object get() {
        return (FlagsProvider) this.lazyValue.value;
    }
}
