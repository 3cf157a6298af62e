/*
 * Contract for recording a named analytics event with one parameter and a Bundle of extras.
 */
package garteto;

import android.os.Bundle;

public interface AnalyticsLogger {
    void logEvent(String event, String param, Bundle bundle);
}
