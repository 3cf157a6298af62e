/*
 * Sends Koin log messages to Android's Log under the "[Koin]" tag when level is 0, with the
 * priority taken from the message level's ordinal. Any other level value only null-checks the
 * message and then drops it.
 */
package garteto;

import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidKoinLogger extends RequestSpec {
    public final int level;

    public AndroidKoinLogger(int level) {
        super();
        this.level = level;
    }

    @Override
    public final void log(LogLevel logLevel, String msg) {
        switch (this.level) {
            case 0:
                Intrinsics.checkNotNullParameter(msg, "msg");

                // Ordinals 0 to 3 map to debug, info, warn and error, and any higher ordinal is
                // also logged as error.
                switch (logLevel.ordinal()) {
                    case 0:
                        Log.d("[Koin]", msg);
                        break;
                    case 1:
                        Log.i("[Koin]", msg);
                        break;
                    case 2:
                        Log.w("[Koin]", msg);
                        break;
                    case 3:
                        Log.e("[Koin]", msg);
                        break;
                    default: 
                        Log.e("[Koin]", msg);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(msg, "msg");
        }
    }
}
