/*
 * Exposes one boolean flag, default true, created through a ParametersAdapter over
 * FlagUris.contentUri().
 */
package garteto;

public final class MeasurementFlags6 implements BindingMarker {
    public static final BooleanFlag FIX_STOP_BUNDLING = new ParametersAdapter(FlagUris.contentUri(), true, true).createBooleanFlag("measurement.service.fix_stop_bundling_bug", true);
}
