/*
 * Supplies one dependency for MedicineChestActivity, chosen by the selector fixed at construction.
 * Selectors 0 and 1 fetch the preference repository and the Sentinel from the activity's Koin
 * scope. Selector 2 resolves DashboardViewModel, and any other value resolves
 * MedicineChestViewModel, through KoinResolver with the activity's ViewModelStore, default
 * creation extras and scope.
 */
package garteto;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity;
import org.koin.core.scope.Scope;

public final class ServiceLocatorSupplier implements Supplier {
    /**
     * 0, 1 and 2 pick fixed products. Every other value, including negatives, falls to the default
     * branch.
     */
    public final int selector;
    public final MedicineChestActivity activity;

    public ServiceLocatorSupplier(MedicineChestActivity medicineChestActivity, int i) {
        this.selector = i;
        this.activity = medicineChestActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return CoroutineUtils.getScope(this.activity).get(ClassRefs.of(PreferenceRepository.class), null, null);
            case 1:
                return CoroutineUtils.getScope(this.activity).get(ClassRefs.of(Sentinel.class), null, null);
            case 2:
                // View models go through the activity's ViewModelStore, unlike the plain scope
                // lookups above.
                ComponentActivity hostActivity = this.activity;
                ViewModelStore store = hostActivity.getViewModelStore();
                CreationExtras koinParameters = hostActivity.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.getScope(hostActivity);
                return KoinResolver.resolveViewModel(ClassRefs.of(DashboardViewModel.class), store, koinParameters, null, scope, null);
            default:
                ComponentActivity hostActivity2 = this.activity;
                ViewModelStore store2 = hostActivity2.getViewModelStore();
                CreationExtras koinParameters2 = hostActivity2.getDefaultViewModelCreationExtras();
                Scope scope2 = CoroutineUtils.getScope(hostActivity2);
                return KoinResolver.resolveViewModel(ClassRefs.of(MedicineChestViewModel.class), store2, koinParameters2, null, scope2, null);
        }
    }
}
