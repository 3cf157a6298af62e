/*
 * Handles a click on a list row in one of two ways, chosen by kind: kind 1 opens the auto refill
 * confirmation screen for a prescription row, and every other kind opens the savings comparison
 * screen for a savings row. Both paths cast the fields set at construction to the types their
 * branch needs, fill a Bundle and start the screen for a result. The result returns to the
 * adapter's host or to the savings fragment. The second constructor fixes kind at 2, so it always
 * takes the savings path.
 */
package garteto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity;
import com.ixrilix.modules.dpc.api.DrugRequestModel;
import com.ixrilix.modules.dpcnew.api.DrugDetails;
import com.ixrilix.modules.dpcnew.api.SavingCalListData_Alternate;
import com.ixrilix.modules.savings.models.network.response.DrugDetailsDrug;
import com.ixrilix.modules.savings.views.activities.SavingComparisonActivity;

import java.util.ArrayList;

/*
 * Kind 1 (auto refill switch) and the savings row kind of ActionClickListener3, moved out of it unchanged. No code
 * in the tree creates these kinds, so this file stays out of the build (README's list).
 */

public final class ActionClickListener3Uncreated implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 1 for the auto refill row, any other value for the savings
     * row.
     */
    public final int kind;
    public final Object extra;
    public final Object item;
    public final Object mode;
    public final int param;

    /**
     * General constructor: the adapter is stored in mode and the position in param. For kind 1,
     * item must be a PrescriptionItem and extra an AutoRefillItemBinding, or the casts in onClick
     * throw.
     */
    public ActionClickListener3Uncreated(RecyclerView.Adapter<?> adapter, Object item, Object extra, int position, int kind) {
        this.kind = kind;
        this.mode = adapter;
        this.item = item;
        this.extra = extra;
        this.param = position;
    }

    /**
     * Savings constructor. Position must be a valid index into the view holder's items, since
     * onClick reads that entry twice, once for the group index and once for the current drug.
     */
    public ActionClickListener3Uncreated(SavingsViewHolder savingsViewHolder, int position, DrugDetailsDrug drugDetailsDrug, ObjectHolder drugNameHolder) {
        this.kind = 2;
        this.mode = savingsViewHolder;
        this.param = position;
        this.item = drugDetailsDrug;
        this.extra = drugNameHolder;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Stays null when the row has no prescription, so the auto_refill_prescriptions extra is
        // then put as null.
        Prescription2 prescription2 = null;
        Object extra = this.extra;
        Object item = this.item;
        int position = this.param;
        Object mode = this.mode;
        switch (kind) {
            case 1:
                PrescriptionListAdapter prescriptionListAdapter = (PrescriptionListAdapter) mode;
                PrescriptionItem prescriptionItem = (PrescriptionItem) item;
                AutoRefillItemBinding autoRefillItemBinding = (AutoRefillItemBinding) extra;
                Prescription2 prescription22 = prescriptionItem.prescription;
                // The switch state is read when the click happens and is passed on as is_checked.
                boolean isChecked = autoRefillItemBinding.itemContent.autoRefillRow.autoRefillSwitch.isChecked();
                ActivityLauncher activityLauncher = prescriptionListAdapter.host;
                Intent intent = new Intent(activityLauncher.getHostActivity(), AutoRefillConfirmationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_checked", isChecked);
                bundle.putInt("scenario", 16);
                bundle.putInt("position", position);
                if (prescription22 != null) {
                    // The copy carries the inverse of the current enabled flag. A prescription
                    // without an auto refill setting is copied with null in that place instead.
                    ManageAutoRefill2 manageAutoRefill2 = prescription22.manageAutoRefill;
                    // copy of the prescription with the auto refill setting toggled
                    prescription2 = Prescription2.copy(prescription22, null, null, false, null, null, manageAutoRefill2 != null ? ManageAutoRefill2.copy(manageAutoRefill2, !manageAutoRefill2.enabled) : null, false, false, false, -1, 2088959);
                }
                bundle.putParcelable("auto_refill_prescriptions", prescription2);
                intent.putExtras(bundle);
                // The confirmation result comes back to the launcher under request code 103.
                activityLauncher.startActivityForResult(intent, 103);
                return;
            default:
                SavingsViewHolder savingsViewHolder = (SavingsViewHolder) mode;
                DrugDetailsDrug drugDetailsDrug = (DrugDetailsDrug) item;
                ObjectHolder drugNameHolder = (ObjectHolder) extra;
                ActionRouter actionRouter = (ActionRouter) savingsViewHolder.router;
                ArrayList arrayList = savingsViewHolder.items;
                // The group index and current drug come from the row at position, not from the
                // clicked drug; the clicked drug becomes SavingsDrugInfo.
                int groupIndex = ((SavingCalListData_Alternate) arrayList.get(position)).getHeader().getGroupIndex();
                DrugDetailsDrug currentDrug = ((SavingCalListData_Alternate) arrayList.get(position)).getCurrentDrug();
                String drugName = (String) drugNameHolder.value;
                DrugDetails currentDetails = SavingsMapper.toDrugDetails(currentDrug);
                DrugDetails savingsDetails = SavingsMapper.toDrugDetails(drugDetailsDrug);
                SavingsFragment savingsFragment = (SavingsFragment) actionRouter.target;
                Analytics.trackEvent(savingsFragment, "view_savings", null, null, 6);
                Bundle bundle2 = new Bundle();
                DrugRequestModel drugRequestModel = ((DrugPriceViewModel) ((LazyViewModel) savingsFragment.viewModelLazy).getValue()).getDrugRequestModel();
                // ADDRESS is null when the view model has no drug request model.
                bundle2.putString("ADDRESS", drugRequestModel != null ? drugRequestModel.getAddress() : null);
                bundle2.putString("from", "FromDpcSavings");
                bundle2.putInt("SavingOption", groupIndex);
                bundle2.putParcelable("CurrentDrugInfo", currentDetails);
                bundle2.putParcelable("SavingsDrugInfo", savingsDetails);
                bundle2.putString("DrugName", drugName);
                Intent intent2 = new Intent(savingsFragment.getHostActivity(), SavingComparisonActivity.class);
                intent2.putExtras(bundle2);
                // The comparison result returns to the fragment under request code 206.
                savingsFragment.startActivityForResult(intent2, 206);
                return;
        }
    }
}
