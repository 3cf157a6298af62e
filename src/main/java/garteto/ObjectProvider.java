/*
 * Singleton provider whose get returns the value of a LazyHolder5 built around a
 * MeasurementFlags6, cast to BindingMarker.
 */
package garteto;

public final class ObjectProvider implements ValueProvider2 {

    public static final ObjectProvider INSTANCE = new ObjectProvider();
    public final LazyHolder5 holder =
            new LazyHolder5(new MeasurementFlags6());

    @Override
    public final Object get() {
        return (BindingMarker) holder.value;
    }
}
