package garteto

import android.os.Bundle

/**
 * Logs a screen's analytics event through the application, as BaseActivity.trackEvent does: the
 * event is named by analyticsKey and its origin is screenName when given, else the caller (a
 * fragment, view or holder), which the application names by its class.
 */
object AnalyticsTracker {

    @JvmStatic
    fun trackEvent(target: Any, analyticsKey: String, bundle: Bundle? = null, screenName: Any? = null) {
        AppContext.getApp().logEvent(bundle, screenName ?: target, analyticsKey)
    }

    // Java callers pass the default-argument mask: bit 2 leaves the bundle out, bit 4 the screen
    // name.
    @JvmStatic
    fun trackEvent(target: Any, analyticsKey: String, bundle: Bundle?, screenName: Any?, mask: Int) {
        trackEvent(
            target,
            analyticsKey,
            if (mask and 2 != 0) null else bundle,
            if (mask and 4 != 0) null else screenName
        )
    }

    @JvmStatic
    @JvmName("trackEvent\$default")
    fun trackEventDefault(target: Any, analyticsKey: String, bundle: Bundle?, screenName: Any?, mask: Int) {
        trackEvent(target, analyticsKey, bundle, screenName, mask)
    }

    @JvmStatic
    fun track(target: Any, analyticsKey: String, bundle: Bundle?, screenName: Any?, mask: Int) {
        trackEvent(target, analyticsKey, bundle, screenName, mask)
    }

    @JvmStatic
    fun logScreenEvent(target: Any, analyticsKey: String, bundle: Bundle?, screenName: Any?, mask: Int) {
        trackEvent(target, analyticsKey, bundle, screenName, mask)
    }

    @JvmStatic
    fun logEvent(target: Any, analyticsKey: String, bundle: Bundle?, screenName: Any?, mask: Int) {
        trackEvent(target, analyticsKey, bundle, screenName, mask)
    }
}
