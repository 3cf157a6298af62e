package garteto;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles the list AutoRefillViewModel.updateDrugRefill builds after the confirmation screen
 * returns to AutoRefillFragment: the prescription with the same rx id becomes the fragment's
 * selected prescription and its row is bound again at the same position. The enabled, eligible
 * and in-cart values are those the fragment read from the result; nothing here reads them.
 */
public final class AutoRefillUpdateCallback implements Function1<ArrayList<Prescription2>, Unit> {
    public final AutoRefillFragment fragment;
    public final int position;
    public final boolean enabled;
    public final boolean isDrugEligible;
    public final boolean inCart;
    public final Prescription2 prescription;

    public AutoRefillUpdateCallback(AutoRefillFragment fragment, int position, boolean enabled,
                                    boolean isDrugEligible, boolean inCart, Prescription2 prescription) {
        this.fragment = fragment;
        this.position = position;
        this.enabled = enabled;
        this.isDrugEligible = isDrugEligible;
        this.inCart = inCart;
        this.prescription = prescription;
    }

    @Override
    public Unit invoke(ArrayList<Prescription2> prescriptions) {
        // The list is kept where the prescription screens read it and fetched again.
        new RequestBuilderLambda(27, this.fragment).invoke(prescriptions);
        for (Prescription2 updated : prescriptions) {
            // The first entry with the same rx id is the updated copy of this prescription.
            if (updated.rxId != null && updated.rxId.equals(this.prescription.rxId)) {
                this.fragment.selectedPrescription = updated;
                this.fragment.bindPrescription(updated, this.position, (SwitchItemBinding) this.fragment.getBinding());
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
