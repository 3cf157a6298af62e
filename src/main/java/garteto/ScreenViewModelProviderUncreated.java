package garteto;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;

import com.ixrilix.modules.prescriptions.presentation.ui.activities.TransferPrescriptionActivity;

/*
 * Indexes 16 and 18 of ScreenViewModelProvider, moved out of it unchanged. No code in the tree
 * creates these indexes, so this file stays out of the build (README's list).
 */

/**
 * The screens' view-model lookups that nothing creates.
 */
public final class ScreenViewModelProviderUncreated implements Supplier {
    public final int caseIndex;
    public final Object target;

    public ScreenViewModelProviderUncreated(int index, Object obj) {
        this.caseIndex = index;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 16:
                TransferPrescriptionActivity transferPrescriptionActivity = (TransferPrescriptionActivity) this.target;
                ViewModelStore viewModelStore = transferPrescriptionActivity.getViewModelStore();
                CreationExtras extras = transferPrescriptionActivity.getDefaultViewModelCreationExtras();
                Scope koinFor = CoroutineUtils.koinFor(transferPrescriptionActivity);
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(DrugRequestViewModel.class), viewModelStore, null, extras, null, koinFor, null);
            case 18:
                return CoroutineUtils.koinFor((VaccineMainFragment) this.target).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            default:
                throw new IllegalStateException("ScreenViewModelProviderUncreated index " + this.caseIndex + " is not created");
        }
    }
}
