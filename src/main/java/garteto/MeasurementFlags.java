/*
 * Registers measurement flags with their default values on a builder tied to a content URI,
 * keeping three of them in static fields for later reads.
 */
package garteto;

public final class MeasurementFlags implements MeasurementFlagsSource {
    public static final BooleanFlag refreshEventCountFiltersTimestampFlag;
    public static final BooleanFlag endTimestampFlag;
    public static final BooleanFlag eventCountTimestampFlag;

    static {
        ParametersAdapter builder = new ParametersAdapter(FlagUris.getContentUri(), true, true);
        // Registered with default true, but its handle is not stored in a field.
        builder.appendBoolean("measurement.service.audience.fix_skip_audience_with_failed_filters", true);
        refreshEventCountFiltersTimestampFlag = builder.appendBoolean("measurement.audience.refresh_event_count_filters_timestamp", false);
        endTimestampFlag = builder.appendBoolean("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false);
        eventCountTimestampFlag = builder.appendBoolean("measurement.audience.use_bundle_timestamp_for_event_count_filters", false);
    }
}
