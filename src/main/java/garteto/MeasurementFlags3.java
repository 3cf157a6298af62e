/*
 * Declares one boolean flag, measurement.fix_params_logcat_spam, with true passed as its value,
 * registered through a ParametersAdapter on the flag content URI.
 */
package garteto;

public final class MeasurementFlags3 implements FlagHolder {
    public static final BooleanFlag fixParamsLogcatSpamFlag;

    static {
        ParametersAdapter b = new ParametersAdapter(FlagUriProvider.contentUri(), true, true);
        fixParamsLogcatSpamFlag = b.appendBoolean("measurement.fix_params_logcat_spam", true);
    }
}
