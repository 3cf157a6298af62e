/*
 * Resolves one of the grant-access screen's view models through Koin on each invoke, from the
 * activity's view model store, default creation extras and Koin scope; the kind picks the class.
 */
package garteto;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.ixrilix.modules.usersettings.ui.activities.GrantAccessActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;

/**
 * The grant-access screen's view models from Koin, held by the activity's view model store: kind
 * 0 the AccessViewModel, any other kind the GrantAccessViewModel.
 */
public final class GrantAccessLazyInitializer implements Function0 {
    public final GrantAccessActivity activity;
    public final int kind;

    public GrantAccessLazyInitializer(GrantAccessActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind but 0, negative values included, gives GrantAccessViewModel.
        Class type = this.kind == 0 ? AccessViewModel.class : GrantAccessViewModel.class;
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
        Scope scope = CoroutineUtils.koinFor(this.activity);
        // Qualifier, key and parameters stay null, so only the class chosen above and the
        // activity's scope decide what Koin resolves.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(type), viewModelStore, null, extras, null, scope, null);
    }
}
