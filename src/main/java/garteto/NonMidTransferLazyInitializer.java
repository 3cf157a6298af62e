package garteto;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.modules.dpc.ui.transfer.NonMIDTransferPrescriptionActivity;
import org.koin.core.scope.Scope;

/**
 * The non-MID transfer screen's lazy lookups in its Koin context: kind 0 the drug price view model
 * (the drug request being priced), kind 1 the signed-in user's store, any other kind the screen's
 * own view model, bound to the activity's store and creation extras.
 */
public final class NonMidTransferLazyInitializer implements Supplier {
    public final NonMIDTransferPrescriptionActivity activity;
    public final int kind;

    public NonMidTransferLazyInitializer(NonMIDTransferPrescriptionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return KoinContext.get(this.activity).get(Reflection.getOrCreateKotlinClass(DrugPriceViewModel.class), null, null);
            case 1:
                return KoinContext.get(this.activity).get(Reflection.getOrCreateKotlinClass(UserAccountStore.class), null, null);
            default: {
                ComponentActivity owner = this.activity;
                ViewModelStore store = owner.getViewModelStore();
                CreationExtras extras = owner.getDefaultViewModelCreationExtras();
                Scope scope = KoinContext.get(owner);
                return KoinResolver.resolveViewModel(ClassReferences.of(NonMidTransferViewModel.class), store, extras, null, scope, null);
            }
        }
    }
}
