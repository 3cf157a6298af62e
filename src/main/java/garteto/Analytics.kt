/*
 * Forwards screen events to AnalyticsTracker under two names, trackEvent and logEvent, each with
 * and without a mask. It also writes an interaction check's drugs as a Firebase user property.
 * Being an object with @JvmStatic members, each method is reachable from Java as a static call.
 */
package garteto

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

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

    /**
     * This is exposed to JVM callers under the name trackEvent$default, and they pass the mask
     * themselves. It forwards the mask unchanged, exactly as the five-argument trackEvent does.
     */
    @JvmStatic
    @JvmName("trackEvent\$default")
    fun trackEventDefault(target: Any, analyticsKey: String, bundle: Bundle?, screenName: Any?, mask: Int) {
        AnalyticsTracker.trackEvent(target, analyticsKey, bundle, screenName, mask)
    }

    /**
     * logEvent is an alias that reaches the same AnalyticsTracker.trackEvent as trackEvent.
     */
    @JvmStatic
    fun logEvent(target: Any, analyticsKey: String, bundle: Bundle? = null, screenName: Any? = null) {
        AnalyticsTracker.trackEvent(target, analyticsKey, bundle, screenName)
    }

    @JvmStatic
    fun logEvent(target: Any, analyticsKey: String, bundle: Bundle?, screenName: Any?, mask: Int) {
        AnalyticsTracker.trackEvent(target, analyticsKey, bundle, screenName, mask)
    }

    /**
     * Records the drugs of an interaction check as the member's analytics property: their names,
     * comma separated (property name chosen here: not given in the tree).
     */
    @JvmStatic
    fun setPropertyDrugInteraction(context: Context, drugs: List<Prescription2>) {
        // Each drug gives its dispensed name, else its drug name, and drugs with neither are
        // dropped. For example, drugs named Lisinopril and Metformin yield "Lisinopril,Metformin".
        val names = drugs.mapNotNull { it.dispensedMedName ?: it.drugName }.joinToString(",")
        FirebaseAnalytics.getInstance(context).setUserProperty("drug_interaction", names)
    }
}
