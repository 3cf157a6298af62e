/*
 * Reads the saved card flag from the Koin SharedPreferences of the fragment's scope and derives a
 * refill state from it, the prescription and the new switch value. Two states send the change
 * straight to the view model with a callback that carries the list position. Every other state
 * packs all the derived flags into the extras of the confirmation screen instead.
 */
package garteto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity;

/**
 * The auto refill switch change of AutoRefillFragment, run 300 ms after the click (as the
 * prescription list's switch does it, ActionFunction3 kind 16): states 14 and 15 change the
 * auto refill setting at once; every other state first opens the confirmation screen with
 * request code 102, whose result the fragment handles.
 */
public final class DelayedAutoRefillToggle implements Runnable {
    /**
     * All four fields are fixed at construction, so the delayed run acts on the prescription,
     * switch value and row position captured at click time.
     */
    public final AutoRefillFragment fragment;
    public final Prescription2 prescription;
    public final boolean isChecked;
    public final int position;

    public DelayedAutoRefillToggle(AutoRefillFragment fragment, Prescription2 prescription, boolean isChecked, int position) {
        this.fragment = fragment;
        this.prescription = prescription;
        this.isChecked = isChecked;
        this.position = position;
    }

    @Override
    public void run() {
        SharedPreferences preferences = (SharedPreferences) CoroutineUtils.scopeOf(this.fragment)
                .get(ClassRefs.of(SharedPreferences.class), null, null);
        // A missing key counts as no card on file.
        boolean cardAvailable = preferences.getBoolean("card-list-available", false);
        ChannelType refillState = AutoRefillViewModel.getRefillState(this.prescription, this.isChecked, cardAvailable);
        ManageAutoRefill2 manageAutoRefill = this.prescription.manageAutoRefill;
        // Both flags are computed before the branch because both paths pass them on: to the update
        // callback, or as the is_drug_eligible and drug extras.
        boolean isDrugEligible = RefillStatusUtils.isFillBlocked(this.prescription, false);
        // True only when the action label is exactly "IN CART".
        boolean inCart = RefillStatusUtils.getRefillActionLabel(this.prescription, false).equals("IN CART");
        // Only these two states skip confirmation. The callback gets the position, the new checked
        // value and both flags so it can update the row once the reply arrives.
        if (refillState.ordinal() == 14 || refillState.ordinal() == 15) {
            AutoRefillViewModel viewModel = (AutoRefillViewModel) ((kotlin.Lazy) this.fragment.autoRefillViewModel$delegate).getValue();
            viewModel.updateDrugRefill(this.prescription.rxId, this.isChecked, null,
                    new AutoRefillUpdateCallback(this.fragment, this.position, this.isChecked, isDrugEligible, inCart, this.prescription));
            return;
        }
        Intent intent = new Intent(this.fragment.requireContext(), AutoRefillConfirmationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_checked", this.isChecked);
        // False both when the record says disabled and when the prescription carries no auto
        // refill record.
        bundle.putBoolean("auto_refill_server_status", manageAutoRefill != null && manageAutoRefill.enabled);
        bundle.putBoolean("is_card_available", cardAvailable);
        bundle.putBoolean("is_drug_eligible", isDrugEligible);
        bundle.putBoolean("drug", inCart);
        bundle.putParcelable("manage_auto_refill", manageAutoRefill);
        // The state travels as its ordinal, so the confirmation screen gets the same number the
        // branch above tested.
        bundle.putInt("scenario", refillState.ordinal());
        bundle.putInt("position", this.position);
        bundle.putParcelable("auto_refill_prescriptions", this.prescription);
        bundle.putString("drug_name", this.prescription.drugName);
        intent.putExtras(bundle);
        this.fragment.startActivityForResult(intent, 102);
    }
}
