/*
 * Adapter that satisfies EventLoggerBase by forwarding every call to a single EventLogger. Each
 * method passes its arguments through unchanged and returns the delegate's result as is, so all
 * behaviour, including null handling and failures, comes from the delegate. No state is kept apart
 * from that reference.
 */
package garteto;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class EventLoggerProxy extends EventLoggerBase {
    /**
     * Set once in the constructor and read by every method, so it must be non-null for any call to
     * succeed.
     */
    public final EventLogger delegate;

    public EventLoggerProxy(EventLogger eventLogger) {
        this.delegate = eventLogger;
    }

    @Override // garteto.EventLoggerBase
    public final void logEvent(String str, String str2, Bundle bundle) {
        this.delegate.logEvent(str, str2, bundle);
    }

    @Override // garteto.EventLoggerBase
    public final void clearProperty(String str, String str2, Bundle bundle) {
        this.delegate.clearProperty(str, str2, bundle);
    }

    @Override // garteto.EventLoggerBase
    public final List getProperties(String str, String str2) {
        return this.delegate.getProperties(str, str2);
    }

    @Override // garteto.EventLoggerBase
    public final Map getUserProperties(String str, String str2, boolean z) {
        return this.delegate.getUserProperties(str, str2, z);
    }

    @Override // garteto.EventLoggerBase
    public final void setProperty(Bundle bundle) {
        this.delegate.setProperty(bundle);
    }

    @Override // garteto.EventLoggerBase
    public final void beginSession(String str) {
        this.delegate.beginSession(str);
    }

    @Override // garteto.EventLoggerBase
    public final void endSession(String str) {
        this.delegate.endSession(str);
    }

    @Override // garteto.EventLoggerBase
    public final String getCurrentScreenName() {
        return this.delegate.getCurrentScreenName();
    }

    @Override // garteto.EventLoggerBase
    public final String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    @Override // garteto.EventLoggerBase
    public final String getAppId() {
        return this.delegate.getAppId();
    }

    @Override // garteto.EventLoggerBase
    public final String getCurrentScreenClass() {
        return this.delegate.getCurrentScreenClass();
    }

    @Override // garteto.EventLoggerBase
    public final int getMaxLength(String str) {
        return this.delegate.getMaxLength(str);
    }

    @Override // garteto.EventLoggerBase
    public final long generateEventId() {
        return this.delegate.generateEventId();
    }
}
