/*
 * Registers two boolean measurement flags at class load. Only the session stitching flag, which
 * defaults to false, is kept in a field for reading.
 */
package garteto;

public final class SessionStitchingFlags implements SessionFlagSource {
    public static final BooleanFlag sessionStitchingEnabled;

    static {
        ParametersAdapter parametersAdapter = new ParametersAdapter(FlagUris.contentUri(), true, true);
        sessionStitchingEnabled = parametersAdapter.appendBoolean("measurement.session_stitching_token_enabled", false);
        parametersAdapter.appendBoolean("measurement.link_sst_to_sid", true);
    }
}
