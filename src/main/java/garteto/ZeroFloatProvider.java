/*
 * Always yields 0.0f; source is touched only by getClass, which throws on null.
 */
package garteto;

public final class ZeroFloatProvider implements FloatSupplier
{
    public final FloatSource source;
    
    public ZeroFloatProvider(final FloatSource source) {
        this.source = source;
    }
    
    @Override
    public final float invoke() {
        this.source.getClass();
        return 0.0f;
    }
}
