/*
 * Registers, at class load, one boolean flag read through the content URI from FlagUris, with a
 * default of false.
 */
package garteto;

import android.net.Uri;

public final class MeasurementFlags2 implements MeasurementFlagsProvider
{
    public static final BooleanFlag disableInstanceIdFlag;
    
    static {
        final Uri uri = FlagUris.contentUri();
        disableInstanceIdFlag = new FlagFactory(uri, true, true).appendBoolean("measurement.integration.disable_firebase_instance_id", false);
    }
}
