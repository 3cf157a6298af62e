/*
 * Supplies one of three values for an AddPaymentActivity, chosen by variant. Variants 0 and 1
 * fetch Marker and Sentinel from the activity's Koin scope. Any other value resolves an
 * AddPaymentViewModel against the activity's view model store and default creation extras.
 */
package garteto;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity;
import org.koin.core.scope.Scope;

public final class LazyServiceProvider implements ou2 {
    public final int variant;
    public final AddPaymentActivity activity;

    @Override
    public final Object invoke() {
        // The scope is read through CoroutineUtils.q on every invoke, and nothing is cached in
        // this class.
        switch (this.variant) {
            case 0:
                return CoroutineUtils.q(this.activity).get(Reflection.getOrCreateKotlinClass(Marker.class), null, null);
            case 1:
                return CoroutineUtils.q(this.activity).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
            default:
                ComponentActivity componentActivity = this.activity;
                ViewModelStore viewModelStore = componentActivity.getViewModelStore();
                CreationExtras extras = componentActivity.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.q(componentActivity);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(AddPaymentViewModel.class), viewModelStore, extras, null, scope, null);
        }
    }

    public LazyServiceProvider(AddPaymentActivity addPaymentActivity, int i) {
        this.variant = i;
        this.activity = addPaymentActivity;
    }
}
