package garteto;

import org.koin.core.scope.Scope;

import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity;

/**
 * One supplier class serves several dependencies of the activity. Selector 0 gives the preference
 * repository and 1 gives Sentinel.
 */
public final class ServiceLocatorSupplier implements ValueSupplier {
    public final int selector;
    public final MedicineChestActivity activity;

    public ServiceLocatorSupplier(MedicineChestActivity medicineChestActivity, int i) {
        this.selector = i;
        this.activity = medicineChestActivity;
    }

    @Override
    public final Object invoke() {
        // Selector 2 gives the dashboard view model. Any other value gives the medicine chest view
        // model. Both are resolved through the activity's model store and parameters.
        switch (this.selector) {
            case 0:
                return CoroutineUtils.getScope(this.activity).get(TypeRefs.of(PreferenceRepository.class), null, null);
            case 1:
                return CoroutineUtils.getScope(this.activity).get(TypeRefs.of(Sentinel.class), null, null);
            case 2:
                HostActivity hostActivity = this.activity;
                ModelStore store = hostActivity.getModelStore();
                KoinParameters koinParameters = hostActivity.getParameters();
                Scope scope = CoroutineUtils.getScope(hostActivity);
                return KoinResolver.resolveViewModel(TypeRefs.of(DashboardViewModel.class), store, koinParameters, null, scope, null);
            default:
                HostActivity hostActivity2 = this.activity;
                ModelStore store2 = hostActivity2.getModelStore();
                KoinParameters koinParameters2 = hostActivity2.getParameters();
                Scope scope2 = CoroutineUtils.getScope(hostActivity2);
                return KoinResolver.resolveViewModel(TypeRefs.of(MedicineChestViewModel.class), store2, koinParameters2, null, scope2, null);
        }
    }
}
