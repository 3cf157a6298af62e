package garteto;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixrilix.IxriLix;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The one analytics manager of the process (instanceLazy): Firebase Analytics, created on first
 * use from the application, and Firebase Remote Config.
 */
public final class AnalyticsManager {

    public static final Lazy instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, AnalyticsManager::new);

    public final Lazy firebaseAnalytics = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            () -> FirebaseAnalytics.getInstance(IxriLix.instance));

    public static AnalyticsManager getInstance() {
        return (AnalyticsManager) instanceLazy.getValue();
    }

    public final FirebaseRemoteConfig getRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }
}
