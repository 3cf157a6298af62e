/*
 * Creates one of three view models for the drug-management activity, chosen by the which code.
 * Every branch resolves through Koin with the activity's ViewModelStore, its default creation
 * extras and its Koin scope, and differs only in the class asked for. Because it implements
 * Supplier, an instance can serve as a LazyValue initializer, so the view model is resolved on
 * first read rather than at construction.
 */
package garteto;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.modules.medicinechest.views.activities.MCDrugManageActivity;
import org.koin.core.scope.Scope;

public final class MCDrugViewModelFactory implements Supplier {
    /**
     * 0 selects AddDrugViewModel, 1 DashboardViewModel, and any other value DrugPriceViewModel.
     */
    public final int which;
    public final MCDrugManageActivity activity;

    public MCDrugViewModelFactory(MCDrugManageActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override // Supplier
    public final Object invoke() {
        switch (which) {
            case 0: {
                ComponentActivity owner = activity;
                ViewModelStore store = owner.getViewModelStore();
                CreationExtras extras = owner.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.scopeOf(owner);
                return KoinResolver.resolveViewModel(ClassRefs.of(AddDrugViewModel.class), store, extras, null, scope, null);
            }
            case 1: {
                ComponentActivity owner = activity;
                ViewModelStore store = owner.getViewModelStore();
                CreationExtras extras = owner.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.scopeOf(owner);
                return KoinResolver.resolveViewModel(ClassRefs.of(DashboardViewModel.class), store, extras, null, scope, null);
            }
            // Every which other than 0 or 1 lands here, so an unexpected code yields a
            // DrugPriceViewModel rather than an error.
            default: {
                ComponentActivity owner = activity;
                ViewModelStore store = owner.getViewModelStore();
                CreationExtras extras = owner.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.scopeOf(owner);
                return KoinResolver.resolveViewModel(ClassRefs.of(DrugPriceViewModel.class), store, extras, null, scope, null);
            }
        }
    }
}
