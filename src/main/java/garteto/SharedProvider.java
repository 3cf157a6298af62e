/*
 * Process-wide singleton that returns a MeasurementConsent from a LazyHolder5, built once around a
 * new MeasurementConsentFlags. Every get reads the value field of that same holder.
 */
package garteto;

public final class SharedProvider implements ValueProvider2 {
    public static final SharedProvider INSTANCE = new SharedProvider();
    public final LazyHolder5 delegate;

    public SharedProvider() {
        MeasurementConsentFlags measurementConsentFlags = new MeasurementConsentFlags();
        delegate = new LazyHolder5(measurementConsentFlags);
    }

    @Override
    public final Object get() {
        return (MeasurementConsent) delegate.value;
    }
}
