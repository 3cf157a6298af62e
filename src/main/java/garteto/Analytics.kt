package garteto

import android.os.Bundle

/** A screen's analytics event; see AnalyticsTracker. */
object Analytics {

    @JvmStatic
    fun trackEvent(target: Any, analyticsKey: String, bundle: Bundle? = null, screenName: Any? = null) {
        AnalyticsTracker.trackEvent(target, analyticsKey, bundle, screenName)
    }

    @JvmStatic
    fun trackEvent(target: Any, analyticsKey: String, bundle: Bundle?, screenName: Any?, mask: Int) {
        AnalyticsTracker.trackEvent(target, analyticsKey, bundle, screenName, mask)
    }

    @JvmStatic
    @JvmName("trackEvent\$default")
    fun trackEventDefault(target: Any, analyticsKey: String, bundle: Bundle?, screenName: Any?, mask: Int) {
        AnalyticsTracker.trackEvent(target, analyticsKey, bundle, screenName, mask)
    }

    @JvmStatic
    fun logEvent(target: Any, analyticsKey: String, bundle: Bundle? = null, screenName: Any? = null) {
        AnalyticsTracker.trackEvent(target, analyticsKey, bundle, screenName)
    }

    @JvmStatic
    fun logEvent(target: Any, analyticsKey: String, bundle: Bundle?, screenName: Any?, mask: Int) {
        AnalyticsTracker.trackEvent(target, analyticsKey, bundle, screenName, mask)
    }
}
