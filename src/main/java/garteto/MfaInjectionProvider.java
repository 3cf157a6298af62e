/*
 * Supplies one dependency for an MFAActivity, chosen by index: 0 fetches a Sentinel from the
 * activity's Koin scope, 1 resolves a ViewModelState view model, and any other index resolves a
 * LoginViewModel. Both view-model cases are bound to the activity's ViewModelStore and default
 * creation extras.
 */
package garteto;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.modules.login.views.activities.MFAActivity;
import org.koin.core.scope.Scope;

public final class MfaInjectionProvider implements Supplier {

    public final int index;
    public final MFAActivity activity;

    public MfaInjectionProvider(MFAActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // A plain scope lookup with no qualifier and no parameters; whether the instance
                // is shared depends on how it is defined in Koin.
                return KoinContext.get(this.activity).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
            case 1: {
                ComponentActivity componentActivity = this.activity;
                // Using the activity's ViewModelStore means that repeated calls for the same class
                // get the view model already stored for that activity.
                ViewModelStore viewModelStore = componentActivity.getViewModelStore();
                CreationExtras parameters = componentActivity.getDefaultViewModelCreationExtras();
                Scope scope = KoinContext.get(componentActivity);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(ViewModelState.class), viewModelStore, parameters, null, scope, null);
            }
            default: {
                // This branch handles every index other than 0 and 1.
                ComponentActivity componentActivity = this.activity;
                ViewModelStore viewModelStore = componentActivity.getViewModelStore();
                CreationExtras parameters = componentActivity.getDefaultViewModelCreationExtras();
                Scope scope = KoinContext.get(componentActivity);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(LoginViewModel.class), viewModelStore, parameters, null, scope, null);
            }
        }
    }
}
