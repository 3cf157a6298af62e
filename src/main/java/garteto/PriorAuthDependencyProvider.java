/*
 * Supplies one dependency for PriorAuthDetailsActivity, chosen by the action code fixed at
 * construction. Codes 0 to 3 fetch instances from the activity's Koin scope; 4 to 6 and every
 * other code resolve view models against the activity's ViewModelStore, default creation extras
 * and scope. Each call to invoke resolves again, and nothing is kept in this class.
 */
package garteto;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.modules.priorauth.views.activities.PriorAuthDetailsActivity;
import org.koin.core.scope.Scope;

public final class PriorAuthDependencyProvider implements Supplier {
    public final int action;
    public final PriorAuthDetailsActivity activity;

    public PriorAuthDependencyProvider(PriorAuthDetailsActivity priorAuthDetailsActivity, int action) {
        this.action = action;
        this.activity = priorAuthDetailsActivity;
    }

    @Override
    public final Object invoke() {
        // Any action outside 0 to 6, negatives included, falls to the PriorAuthState view model.
        switch (action) {
            case 0: {
                // The two nulls pass no qualifier and no parameters to the scope lookup.
                return CoroutineUtils.scopeOf(this.activity).get(ClassRefs.of(Marker.class), null, null);
            }
            case 1: {
                return CoroutineUtils.scopeOf(this.activity).get(ClassRefs.of(Sentinel.class), null, null);
            }
            case 2: {
                return CoroutineUtils.scopeOf(this.activity).get(ClassRefs.of(PreferenceStore.class), null, null);
            }
            case 3: {
                return CoroutineUtils.scopeOf(this.activity).get(ClassRefs.of(StateHolder2.class), null, null);
            }
            case 4: {
                ComponentActivity owner = this.activity;
                // The store and the extras come from the activity itself, so the resolved view
                // model is held in this activity's ViewModelStore.
                ViewModelStore store = owner.getViewModelStore();
                CreationExtras args = owner.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.scopeOf(owner);
                return KoinResolver.resolveViewModel(ClassRefs.of(DrugPriceViewModel.class), store, args, null, scope, null);
            }
            case 5: {
                ComponentActivity owner = this.activity;
                ViewModelStore store = owner.getViewModelStore();
                CreationExtras args = owner.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.scopeOf(owner);
                return KoinResolver.resolveViewModel(ClassRefs.of(SortOptions.class), store, args, null, scope, null);
            }
            case 6: {
                ComponentActivity owner = this.activity;
                ViewModelStore store = owner.getViewModelStore();
                CreationExtras args = owner.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.scopeOf(owner);
                return KoinResolver.resolveViewModel(ClassRefs.of(AutoRefillViewModel.class), store, args, null, scope, null);
            }
            default: {
                ComponentActivity owner = this.activity;
                ViewModelStore store = owner.getViewModelStore();
                CreationExtras args = owner.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.scopeOf(owner);
                return KoinResolver.resolveViewModel(ClassRefs.of(PriorAuthState.class), store, args, null, scope, null);
            }
        }
    }
}
