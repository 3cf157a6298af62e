package garteto;

import android.content.SharedPreferences;

/**
 * The walkthrough (guided tour) state: a screen's tour has run once its "has_fired_" + screen
 * flag is true. The flags sit in the app's IxrilixPref store, beside the "WALK THROUGH FIRST RUN"
 * flag that LoginViewModel reads there.
 */
public final class FeatureFlagsHolder {

    /** The store that holds the tour flags. */
    public final SharedPreferences getScopeId() {
        return CoroutineLauncher.getPreferences();
    }

    /** Whether the screen's tour has run: its "has_fired_" + screen flag. */
    public final boolean isEnabled(String screen) {
        return getScopeId().getBoolean("has_fired_" + screen, false);
    }
}
