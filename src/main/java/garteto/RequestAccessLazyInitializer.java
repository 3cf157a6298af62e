package garteto;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.ixrilix.modules.usersettings.ui.activities.RequestAccessActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;

/**
 * RequestAccessActivity's lazy values, by kind, as UserSettingsActivity's (SettingsLazyInitializer):
 * 0 the signed-in user's store (Sentinel) and 1 the session store (PreferenceStore), both from the
 * activity's Koin scope; 2 the RequestViewModel from Koin, held by the activity's view model store;
 * 3 the user settings repository (Preferences) from the activity's Koin scope.
 */
public final class RequestAccessLazyInitializer implements Function0 {
    public final RequestAccessActivity activity;
    public final int kind;

    public RequestAccessLazyInitializer(RequestAccessActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Scope scope = CoroutineUtils.koinFor(this.activity);
        switch (this.kind) {
            case 0:
                return scope.get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
            case 1:
                return scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
            case 3:
                return scope.get(Reflection.getOrCreateKotlinClass(Preferences.class), null, null);
            default:
                CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(RequestViewModel.class), this.activity.getViewModelStore(), null, extras, null, scope, null);
        }
    }
}
