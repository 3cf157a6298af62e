/*
 * Passes a screen's analytics event, key, bundle, screen name and mask unchanged to
 * AnalyticsTracker.trackEvent.
 */
package garteto

import android.os.Bundle

/** A screen's analytics event; see AnalyticsTracker. */
object FragmentAnalytics {

    @JvmStatic
    fun trackEvent(target: Any, analyticsKey: String, bundle: Bundle?, screenName: Any?, mask: Int) {
        AnalyticsTracker.trackEvent(target, analyticsKey, bundle, screenName, mask)
    }
}
