/*
 * Supplies one of three dependencies for a saving comparison activity, with the branch fixed by
 * the selector given at construction. Case 0 gets a state holder straight from the activity's Koin
 * scope. Case 1 resolves a pharmacy info view model, and every other selector resolves a
 * comparison details view model; both go through the activity's view model store, its default
 * creation extras and its scope.
 */
package garteto;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.modules.savings.views.activities.SavingComparisonActivity;
import org.koin.core.scope.Scope;

public final class ComparisonDependencyProvider implements Supplier {
    public final SavingComparisonActivity activity;

    /**
     * Picks the branch in invoke and never changes after construction.
     */
    public final int selector;

    public ComparisonDependencyProvider(SavingComparisonActivity activity, int selector) {
        super();
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                // Unlike the other two branches, this lookup does not go through the view model
                // store.
                return CoroutineUtils.scopeOf(this.activity).get(ClassRefs.of(StateHolder2.class), null, null);

            case 1: {
                ComponentActivity host = this.activity;
                ViewModelStore store = host.viewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.scopeOf(host);
                return KoinResolver.resolveViewModel(ClassRefs.of(PharmacyInfoViewModel.class), store, extras, null, scope, null);
            }

            // Reached by any selector other than 0 or 1, negative values included.
            default: {
                ComponentActivity host = this.activity;
                ViewModelStore store = host.viewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.scopeOf(host);
                return KoinResolver.resolveViewModel(ClassRefs.of(ComparisonDetailsViewModel.class), store, extras, null, scope, null);
            }
        }
    }
}
