/*
 * Exposes one shared provider whose get() returns the MeasurementFlagValues held by a LazyHolder5
 * built around MeasurementFlags7.
 */
package garteto;

public final class LazyProvider4 implements ValueProvider2
{
    public final LazyHolder5 factory;
    public static final LazyProvider4 INSTANCE;
    
    public LazyProvider4() {
        this.factory = new LazyHolder5(new MeasurementFlags7());
    }
    
    @Override
    public final Object get() {
        return (MeasurementFlagValues)this.factory.value;
    }
    
    static {
        INSTANCE = new LazyProvider4();
    }
}
