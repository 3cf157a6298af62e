package garteto;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.ixrilix.modules.usersettings.ui.activities.RenewAccessActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;

/**
 * The renew-access screen's view models from Koin, held by the activity's view model store: kind
 * 0 the DependentViewModel (it formats the end date), any other kind the GrantAccessViewModel
 * whose grantState the screen observes.
 */
public final class RenewAccessLazyInitializer implements Function0 {
    public final RenewAccessActivity activity;
    public final int kind;

    public RenewAccessLazyInitializer(RenewAccessActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Class type = this.kind == 0 ? DependentViewModel.class : GrantAccessViewModel.class;
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
        Scope scope = CoroutineUtils.koinFor(this.activity);
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(type), viewModelStore, null, extras, null, scope, null);
    }
}
