/*
 * Each invoke fetches one object from the Koin container that CoroutineUtils.koinFor finds for the
 * held activity, and the kind given at construction fixes which type is asked for. Nothing is kept
 * between calls, so every invoke does a new lookup.
 */
package garteto;

import android.content.SharedPreferences;

import com.ixrilix.modules.walkthrough.ui.activities.WalkThroughActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * The walkthrough settings screen's Koin lookups: kind 0 the session store, 1 the settings,
 * anything else the preferences editor.
 */
public final class WalkThroughLazyInitializer implements Function0 {
    public final WalkThroughActivity activity;
    public final int kind;

    public WalkThroughLazyInitializer(WalkThroughActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CoroutineUtils.koinFor(this.activity).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
            case 1:
                return CoroutineUtils.koinFor(this.activity).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            // Every kind other than 0 and 1, for example 2 or -1, ends here instead of throwing.
            default:
                return CoroutineUtils.koinFor(this.activity).get(Reflection.getOrCreateKotlinClass(SharedPreferences.Editor.class), null, null);
        }
    }
}
