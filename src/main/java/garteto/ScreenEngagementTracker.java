/*
 * Measures how long a screen has been shown and logs a user-engagement event carrying the elapsed
 * milliseconds under "_et". Two timestamps, screenStartTime and engagementStartTime, are both
 * seeded from SystemClock.elapsedRealtime(), so the caller's n must come from that clock.
 * recordUserEngagement checks the host's thread and initialization first. Each successful call
 * moves screenStartTime to n and restarts the interval timer.
 */
package garteto;

import android.os.Bundle;
import android.os.SystemClock;

public final class ScreenEngagementTracker
{
    public final ScreenHost host;
    public final IntervalTimer interval;
    public long screenStartTime;
    public long engagementStartTime;
    
    public ScreenEngagementTracker(final ScreenHost hostValue) {
        this.host = hostValue;
        this.interval = new IntervalTimer(this, (AppMeasurementService)this.host.measurement, 0);
        ((AppMeasurementService)hostValue.measurement).config.getClass();
        this.engagementStartTime = (this.screenStartTime = SystemClock.elapsedRealtime());
    }
    
    /**
     * b records even when the screen was shown for under 1000 ms. With b2 false, the time is
     * measured from engagementStartTime, that stamp moves to n and the "_e" event is also logged.
     * Example: screenStartTime 5000, n 5600 and b false logs a notice and returns false; with b
     * true and b2 true it records 600 ms.
     */
    public final boolean recordUserEngagement(final boolean b, final boolean b2, final long n) {
        final ScreenHost host = this.host;
        host.checkThread();
        host.checkInitialized();
        final AppMeasurementService appMeasurementService = (AppMeasurementService)host.measurement;
        if (appMeasurementService.isSessionActive()) {
            final AppInfo appInfo = appMeasurementService.appInfo;
            AppMeasurementService.requireInitialized(appInfo);
            final SessionTimer sessionTimer = appInfo.sessionTimer;
            appMeasurementService.config.getClass();
            // The session timer is given wall-clock time, unlike the elapsed-realtime values
            // compared below.
            sessionTimer.markStart(System.currentTimeMillis());
        }
        long engagementTime = n - this.screenStartTime;
        if (!b && engagementTime < 1000L) {
            final LoggerService logger = appMeasurementService.logger;
            AppMeasurementService.requireLoggerInitialized(logger);
            logger.infoLogger.log("Screen exposed for less than 1000 ms. Event not sent. time", engagementTime);
            return false;
        }
        if (!b2) {
            engagementTime = n - this.engagementStartTime;
            this.engagementStartTime = n;
        }
        final LoggerService logger2 = appMeasurementService.logger;
        AppMeasurementService.requireLoggerInitialized(logger2);
        logger2.infoLogger.log("Recording user engagement, ms", engagementTime);
        final Bundle bundle = new Bundle();
        bundle.putLong("_et", engagementTime);
        // The event parameters are built from whether measurement settings are turned off at the
        // time of the call.
        final boolean settingsDisabled = !appMeasurementService.settings.isEnabled();
        final EventInfo eventInfo = appMeasurementService.eventInfo;
        AppMeasurementService.requireComponentInitialized(eventInfo);
        AnalyticsUtils.logEvent(eventInfo.buildEventParams(settingsDisabled), bundle, true);
        if (!b2) {
            final EventLogger eventLogger = appMeasurementService.eventLogger;
            AppMeasurementService.requireComponentInitialized(eventLogger);
            eventLogger.logEvent("auto", "_e", bundle);
        }
        // Resetting the screen start only after a sent event means a rejected short exposure keeps
        // counting from the old start.
        this.screenStartTime = n;
        final TaskTimer taskTimer = this.interval;
        // The pending timer is cancelled before it is started again with the configured session
        // interval.
        taskTimer.cancel();
        taskTimer.start((Long)ConfigFlags.SESSION_INTERVAL.get(null));
        return true;
    }
}
