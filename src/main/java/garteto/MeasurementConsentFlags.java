/*
 * Registers two measurement flags against the content URI in a static initializer: a boolean
 * consent-state flag set to true, and a long flag set to 203600, whose handle alone is kept in
 * storageConsentSupportVersion.
 */
package garteto;

import android.net.Uri;

public final class MeasurementConsentFlags implements MeasurementConsent {
    public static final FlagValue storageConsentSupportVersion;

    static {
        Uri uri = MeasurementUris.getContentUri();
        ParametersAdapter flagFactory = new ParametersAdapter(uri, true, true);
        flagFactory.appendBoolean("measurement.client.3p_consent_state_v1", true);
        storageConsentSupportVersion = flagFactory.appendLong("measurement.service.storage_consent_support_version", 203600L);
    }
}
