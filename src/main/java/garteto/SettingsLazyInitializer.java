package garteto;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;

/**
 * UserSettingsActivity's lazy values, by kind: 0 the signed-in user's store (Sentinel) and 1 the
 * session store that logs out (PreferenceStore), both from the activity's Koin scope; 2 the
 * DependentViewModel, 3 the AccessViewModel, 4 the ApplicationViewModel and 5 the
 * RequestViewModel from Koin, held by the activity's view model store.
 */
public final class SettingsLazyInitializer implements Function0 {
    public final UserSettingsActivity activity;
    public final int kind;

    public SettingsLazyInitializer(UserSettingsActivity activity, int kind) {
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
            case 2:
                return viewModel(DependentViewModel.class, scope);
            case 3:
                return viewModel(AccessViewModel.class, scope);
            case 4:
                return viewModel(ApplicationViewModel.class, scope);
            default:
                return viewModel(RequestViewModel.class, scope);
        }
    }

    private Object viewModel(Class type, Scope scope) {
        CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(type), this.activity.getViewModelStore(), null, extras, null, scope, null);
    }
}
