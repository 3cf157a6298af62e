/*
 * Registers three measurement flags against the flag content URI when the class loads, each
 * defaulting to true. Only the double-conversion flag is kept in a field for later reads.
 */
package garteto;

public final class MeasurementFlags7 implements ReservedMarker {
    public static final BooleanFlag convertValueToDoubleFlag;

    static {
        ParametersAdapter parametersAdapter = new ParametersAdapter(FlagUris.getContentUri(), true, true);
        convertValueToDoubleFlag = parametersAdapter.createFlag("measurement.service.ad_impression.convert_value_to_double", true);
        parametersAdapter.createFlag("measurement.service.separate_public_internal_event_blacklisting", true);
        parametersAdapter.createFlag("measurement.service.ad_impression", true);
    }
}
