/*
 * Adds nothing to MeasurementApi; it only passes the ad services MeasurementManager to the
 * superclass.
 */
package garteto;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementManagerImpl extends MeasurementApi {
    public MeasurementManagerImpl(MeasurementManager measurementManager) {
        super(measurementManager);
    }
}
