package garteto;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.modules.cart.ui.activities.SubmitOrderActivity;
import org.koin.core.scope.Scope;

/**
 * The submit order screen's lazy lookups in its Koin context: kind 0 the signed-in user's store;
 * the others the screen's view models, bound to the activity's store and creation extras: kind 1
 * the auto-refill view model (its cancel-refill event), kind 2 the order's own view model, kind 3
 * the add-payment view model (the card token), kind 4 the address view model.
 */
public final class SubmitOrderLazyInitializer implements Supplier {
    public final SubmitOrderActivity activity;
    public final int kind;

    public SubmitOrderLazyInitializer(SubmitOrderActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return KoinContext.get(this.activity).get(Reflection.getOrCreateKotlinClass(UserAccountStore.class), null, null);
        }
        Class<?> viewModelClass;
        switch (this.kind) {
            case 1:
                viewModelClass = AutoRefillViewModel.class;
                break;
            case 2:
                viewModelClass = SubmitOrderViewModel.class;
                break;
            case 3:
                viewModelClass = AddPaymentViewModel.class;
                break;
            default:
                viewModelClass = AddressViewModel.class;
                break;
        }
        ComponentActivity owner = this.activity;
        ViewModelStore store = owner.getViewModelStore();
        CreationExtras extras = owner.getDefaultViewModelCreationExtras();
        Scope scope = KoinContext.get(owner);
        return KoinResolver.resolveViewModel(ClassReferences.of(viewModelClass), store, extras, null, scope, null);
    }
}
