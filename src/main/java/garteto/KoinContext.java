package garteto;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;

/**
 * The Koin scope of an Android component (koin-android's getKoinScope): the component's own scope
 * when it has one, otherwise Koin's root scope.
 */
public final class KoinContext {

    private KoinContext() {
    }

    public static Scope get(final ComponentCallbacks component) {
        return AndroidKoinScopeExtKt.getKoinScope(component);
    }
}
