package garteto;

import android.content.ComponentCallbacks;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The cart.view screens' view-model lazies: Koin's viewModel() for the activity (its store, its
 * default extras, its Koin scope); kind picks the class. Kind 22 is the shipping address list's
 * address view model.
 */
public final class ViewModelSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public ViewModelSupplier(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final Class vmClass;
        switch (this.kind) {
            case 22:
                vmClass = AddressViewModel.class;
                break;
            default:
                throw new IllegalStateException("ViewModelSupplier kind " + this.kind + " is created by no code");
        }
        return KoinResolver.resolveViewModel(ClassRefs.of(vmClass), ((ViewModelStoreOwner) this.target).getViewModelStore(),
                ((HasDefaultViewModelProviderFactory) this.target).getDefaultViewModelCreationExtras(), null,
                CoroutineUtils.scopeOf((ComponentCallbacks) this.target), null);
    }
}
