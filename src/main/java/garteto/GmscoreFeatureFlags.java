/*
 * Builds boolean flags once, at class load, against the flags content URI; only the client
 * telemetry flag, default false, is kept, while the feature tracking flag's result is discarded.
 */
package garteto;

import android.net.Uri;

public final class GmscoreFeatureFlags implements FlagSource {

    public static final BooleanFlag featureFlags;

    static {
        Uri uri = FlagsUriFactory.contentUri();
        ParametersAdapter parametersAdapter = new ParametersAdapter(uri, true, true);
        parametersAdapter.appendBoolean("measurement.gmscore_feature_tracking", true);
        featureFlags = parametersAdapter.appendBoolean("measurement.gmscore_client_telemetry", false);
    }
}
