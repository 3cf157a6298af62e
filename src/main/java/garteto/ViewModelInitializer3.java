package garteto;

import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity;

/**
 * Supplies a view model bound to the activity's store, creation extras and dependency scope. Kind
 * 0 gives AddPrescriptionHolder and any other kind gives DashboardViewModel.
 */
public final class ViewModelInitializer3 implements Supplier {
    public final int kind;
    public final RequestPrescriptionActivity activity;

    public ViewModelInitializer3(RequestPrescriptionActivity requestPrescriptionActivity, int kind) {
        this.kind = kind;
        this.activity = requestPrescriptionActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Each invoke resolves again against the activity's current store and scope.
                // Nothing is cached in this supplier.
                ViewModelHostActivity owner = this.activity;
                ViewModelStorage store = owner.getViewModelStore();
                ViewModelExtras extras = owner.getCreationExtras();
                DependencyScope scope = ScopeProvider.getScope(owner);
                return ViewModelResolver.resolve(ClassReferences.of(AddPrescriptionHolder.class), store, extras, null, scope, null);
            }
            default: {
                ViewModelHostActivity owner = this.activity;
                ViewModelStorage store = owner.getViewModelStore();
                ViewModelExtras extras = owner.getCreationExtras();
                DependencyScope scope = ScopeProvider.getScope(owner);
                return ViewModelResolver.resolve(ClassReferences.of(DashboardViewModel.class), store, extras, null, scope, null);
            }
        }
    }
}
