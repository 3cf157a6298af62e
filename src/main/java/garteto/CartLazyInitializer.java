package garteto;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.modules.cart.ui.activities.CartActivity;
import org.koin.core.scope.Scope;

/**
 * The cart screen's lazy lookups in its Koin context: kind 0 the app settings, kind 1 the
 * signed-in user's state (the cart rows are built with it); the others the screen's view models,
 * bound to the activity's store and creation extras: kind 2 the prescriptions the rows are built
 * from, kind 3 the prescription filters (refreshed after the list is stored), kind 4 the auto-refill
 * view model, kind 5 the order summary.
 */
public final class CartLazyInitializer implements Supplier {
    public final CartActivity activity;
    public final int kind;

    public CartLazyInitializer(CartActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Class<?> viewModelClass;
        switch (this.kind) {
            case 0:
                return KoinContext.get(this.activity).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 1:
                return KoinContext.get(this.activity).get(Reflection.getOrCreateKotlinClass(PasswordChangeState.class), null, null);
            case 2:
                viewModelClass = PrescriptionViewModel.class;
                break;
            case 3:
                viewModelClass = PrescriptionFilterViewModel.class;
                break;
            case 4:
                viewModelClass = AutoRefillViewModel.class;
                break;
            default:
                viewModelClass = CoPayCalculator.class;
                break;
        }
        ComponentActivity owner = this.activity;
        ViewModelStore store = owner.getViewModelStore();
        CreationExtras extras = owner.getDefaultViewModelCreationExtras();
        Scope scope = KoinContext.get(owner);
        return KoinResolver.resolveViewModel(ClassReferences.of(viewModelClass), store, extras, null, scope, null);
    }
}
