/*
 * Screen where the user gathers drugs for an interaction check in the static selectedDrugs list,
 * which the adapter shows. setupViews wires the button bar and the add-drug component and installs
 * a fresh adapter. When the arguments say the screen came from the medicine chest for the
 * interaction screen, it also puts the view model's drug in the list. A successful result for
 * request code 1004 or 1005 pushes the list back into the adapter. Each path ends in
 * updateCompareEnabled, which refreshes the rows and enables compare only while two or more drugs
 * are checked.
 */
package garteto;

import android.content.Intent;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.DrugRequestModel;
import com.ixrilix.modules.drugsearch.api.DrugInfoData;
import com.ixrilix.modules.drugsearch.ui.prescription.PrescriptionActivity;

import java.util.ArrayList;

public final class DrugInteractionInfoFragment extends BaseFragment2<DrugInteractionBinding> {

    public final Object viewModel;
    /**
     * Null until setupViews creates it.
     */
    public DrugInteractionSelectedItemAdapter adapter;
    /**
     * Static, so the selection outlives this instance and onActivityResult can read it. setupViews
     * replaces it with an empty list each time.
     */
    public static ArrayList selectedDrugs = new ArrayList();
    /** The drugs of the running interaction check, their NDCs filled in by gcn (DrugInteractionStateHandler). */
    public DrugInfoData drugInfoData;

    public DrugInteractionInfoFragment() {
        viewModel = LazyFactory.create(LazyMode.NONE, new ViewModelLazyFactory(this, new LazyProvider2(18, this), 27));
    }

    /**
     * Redraws all rows first, then reads the checked subset of selectedDrugs to set the compare
     * button.
     */
    public final void updateCompareEnabled() {
        ListAdapter2 recyclerAdapterBase = adapter;
        if (recyclerAdapterBase != null) {
            recyclerAdapterBase.notifyDataSetChanged();
        }
        final ArrayList checked = getCheckedDrugs();
        // One checked drug leaves the button off; two or more turn it on.
        getBinding().buttonBar.compareButton.setEnabled(!checked.isEmpty() && checked.size() > 1);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.drug_interaction_fragment;
    }

    @Override
    public final void setupViews() {
        // A fresh list on every setup, so drugs gathered by an earlier instance of the screen are
        // dropped before anything is added below.
        selectedDrugs = new ArrayList();
        getBinding().buttonBar.compareButton.setOnClickListener(new DrugInteractionClickListener(this, 0));
        getBinding().buttonBar.secondaryButton.setOnClickListener(new DrugInteractionClickListener(this, 1));
        getBinding().addDrugComponent.bindClickListeners(new ActionRouter(6, this));
        getBinding().addDrugComponent.setSearchDrugText(getString(R.string.search_and_add_drug));
        getBinding().addDrugComponent.setChoosePrescriptionText(getString(R.string.add_from_prescriptions));
        adapter = new DrugInteractionSelectedItemAdapter(new ActionFunction3(10, this), new LambdaBridge(11, this));
        getBinding().drugList.setAdapter(adapter);
        InteractionDrugSelection.observeInteractionCheck(this);
        if (getArguments() != null) {
            // Both arguments must match; any other origin leaves the new list empty.
            if (ObjectChecks.areEqual(getArguments().getString("from"), "medicine_chest") && ObjectChecks.areEqual(getArguments().getString("to_screen"), "drug_interaction")) {
                final DrugRequestModel model = ((DrugPriceViewModel) ((kotlin.Lazy) viewModel).getValue()).getDrugRequestModel();
                // With no request model the prescription is null, and neither branch below then
                // adds a copy.
                final Prescription2 prescription = model != null ? InteractionDrugSelection.toPrescription(model) : null;
                final ArrayList list = selectedDrugs;
                // Nothing is added when the drug is already in the list
                boolean alreadySelected = false;
                // An empty list skips the search.
                if (list == null || !list.isEmpty()) {
                    final int size = list.size();
                    for (int i = 0; i < size; i++) {
                        if (InteractionDrugSelection.isSameDrug((Prescription2) list.get(i), prescription)) {
                            alreadySelected = true;
                            break;
                        }
                    }
                }
                if (!alreadySelected) {
                    // Replace the drug added earlier from the medicine chest, or add it while fewer than six are listed
                    final ArrayList drugs = selectedDrugs;
                    final int size = drugs.size();
                    int index = -1;
                    for (int i = 0; i < size; i++) {
                        // Finds the first entry whose isAddedByInformation is TRUE; a null or
                        // FALSE value doesn't match.
                        if (ObjectChecks.areEqual(((Prescription2) drugs.get(i)).isAddedByInformation, Boolean.TRUE)) {
                            index = i;
                            break;
                        }
                    }
                    Prescription2 copy = null;
                    // Both branches build the same copy of the prescription; only where it goes
                    // differs.
                    if (index > -1) {
                        if (prescription != null) {
                            copy = Prescription2.copy(prescription, null, null, true, Boolean.TRUE, null, null, false, false, false, -1, 2097148);
                        }
                        if (copy != null) {
                            selectedDrugs.set(index, copy);
                        }
                    }
                    else if (selectedDrugs.size() < 6) {
                        if (prescription != null) {
                            copy = Prescription2.copy(prescription, null, null, true, Boolean.TRUE, null, null, false, false, false, -1, 2097148);
                        }
                        if (copy != null) {
                            selectedDrugs.add(copy);
                        }
                    }
                }
                // setItems gives the adapter the list, then updateCompareEnabled redraws it and
                // sets the button.
                final ListAdapter2 adapter = this.adapter;
                if (adapter != null) {
                    adapter.setItems(selectedDrugs);
                }
                this.updateCompareEnabled();
            }
        }
    }

    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Only request code 1004, sent by openPrescriptions, and 1005 refresh the list; every
        // other code returns after the superclass call.
        if (n != 1004 && n != 1005) {
            return;
        }
        // -1 is Activity.RESULT_OK; any other result leaves the adapter as it was.
        if (n2 == -1) {
            // Used without a null check, so setupViews must have created the adapter before a
            // result arrives.
            final ListAdapter2 adapter = this.adapter;
            adapter.setItems(DrugInteractionInfoFragment.selectedDrugs);
            this.updateCompareEnabled();
        }
    }

    /**
     * Opens the member's prescription list to pick drugs from ("add from prescriptions"):
     * fromInteraction goes to the list as its FROM_INTERACTION flag; forResult asks for the picked
     * drugs under request code 1004, which onActivityResult reads.
     */
    public final void openPrescriptions(final boolean fromInteraction, final boolean forResult) {
        final Intent intent = new Intent(requireContext(), PrescriptionActivity.class);
        intent.putExtra("FROM_INTERACTION", fromInteraction);
        if (forResult) {
            startActivityForResult(intent, 1004);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Filters selectedDrugs into a new list in the same order, keeping entries whose isChecked is
     * true. An empty selection gives an empty list, and the static list itself is not changed
     * here.
     */
    public static ArrayList getCheckedDrugs() {
        final ArrayList list = DrugInteractionInfoFragment.selectedDrugs;
        final ArrayList list2 = new ArrayList();
        for (final Object next : list) {
            if (((Prescription2) next).isChecked) {
                list2.add(next);
            }
        }
        return list2;
    }
}
