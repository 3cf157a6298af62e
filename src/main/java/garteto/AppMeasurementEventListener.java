/*
 * Passes each measurement event (timestamp, bundle, origin, name) to the wrapped dn7 listener
 * through its r method. If that remote call throws RemoteException, the exception is logged with
 * the message "Event listener threw exception" through objects reached from service.a, and it is
 * not rethrown.
 */
package garteto;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppMeasurementEventListener implements rt7
{
    public final AppMeasurementDynamiteService service;
    public final dn7 listener;
    
    public AppMeasurementEventListener(final AppMeasurementDynamiteService service, final dn7 listener) {
        this.service = service;
        this.listener = listener;
    }
    
    @Override
    public final void a(final long timestamp, final Bundle bundle, final String origin, final String name) {
        try {
            this.listener.r(timestamp, bundle, origin, name);
        }
        catch (RemoteException ex) {
            // When a is null, nothing is logged and the exception is dropped silently.
            final gs7 measurement = this.service.a;
            if (measurement != null) {
                gs7.k(measurement.v);
                measurement.v.y.b("Event listener threw exception", ex);
            }
        }
    }
}
