/*
 * Supplies a view model for the prescription request activity, choosing the class by kind: 0
 * resolves AddPrescriptionHolder, and any other kind resolves DashboardViewModel. Both paths pass
 * the activity's view model store, its default creation extras and the scope returned by
 * KoinContext for that activity to the same resolver. The store and extras are read again on every
 * invocation rather than kept.
 */
package garteto;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity;
import org.koin.core.scope.Scope;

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
                ComponentActivity owner = this.activity;
                ViewModelStore store = owner.getViewModelStore();
                CreationExtras extras = owner.getDefaultViewModelCreationExtras();
                Scope scope = KoinContext.get(owner);
                return KoinResolver.resolveViewModel(ClassReferences.of(AddPrescriptionHolder.class), store, extras, null, scope, null);
            }
            default: {
                ComponentActivity owner = this.activity;
                ViewModelStore store = owner.getViewModelStore();
                CreationExtras extras = owner.getDefaultViewModelCreationExtras();
                Scope scope = KoinContext.get(owner);
                return KoinResolver.resolveViewModel(ClassReferences.of(DashboardViewModel.class), store, extras, null, scope, null);
            }
        }
    }
}
