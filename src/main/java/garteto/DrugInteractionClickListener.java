package garteto;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class DrugInteractionClickListener implements View.OnClickListener {
    public final int index;
    public final DrugInteractionInfoFragment fragment;

    public DrugInteractionClickListener(DrugInteractionInfoFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        DrugInteractionInfoFragment fragment = this.fragment;
        // Index 0 resets the selection; any other index applies it.
        switch (index) {
            case 0:
                {
                    FragmentAnalytics.trackEvent(fragment, "drug_interaction_add_drugs_reset", null, null, 6);
                    List currentDrugs = DrugInteractionInfoFragment.getCheckedDrugs();
                    // With no drug list, nothing is removed and the adapter is not refreshed.
                    if (currentDrugs != null) {
                        ArrayList drugs = (ArrayList) currentDrugs;
                        int size = drugs.size();
                        // Removes each of the current drugs from the selection
                        for (int i = 0; i < size; i++) {
                            // selectedDrugs is static, so every fragment instance shares it.
                            ArrayList selected = DrugInteractionInfoFragment.selectedDrugs;
                            int selectedSize = selected.size();
                            int position = 0;
                            int j = 0;
                            // Linear search for the first selected item matching by isSameDrug, or
                            // -1 when none does. Example: a match at index 2 removes only that
                            // item, and a duplicate further on stays.
                            while (true) {
                                if (j >= selectedSize) {
                                    position = -1;
                                    break;
                                }
                                Object item = selected.get(j);
                                j++;
                                if (InteractionDrugSelection.isSameDrug((Prescription2) item, (Prescription2) drugs.get(i))) {
                                    break;
                                }
                                position++;
                            }
                            if (position >= 0) {
                                DrugInteractionInfoFragment.selectedDrugs.remove(position);
                            }
                        }
                        DrugInteractionSelectedItemAdapter adapter = fragment.adapter;
                        // An adapter that was never set raises an error.
                        if (adapter == null) {
                            ee3.X("adapter");
                            throw null;
                        }
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
            default:
                {
                    FragmentAnalytics.trackEvent(fragment, "drug_interaction_add_drugs_apply", null, null, 6);
                    // The applied list is a copy, so later selection changes leave it as it is.
                    DrugInteractionScreen.appliedDrugs = new ArrayList<>(DrugInteractionInfoFragment.selectedDrugs);
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        // -1 is Activity.RESULT_OK.
                        activity.setResult(-1);
                    }
                    // The host is fetched again, and finish runs only when the fragment is still
                    // attached.
                    Activity hostActivity = fragment.getActivity();
                    if (hostActivity != null) {
                        hostActivity.finish();
                    }
                    return;
                }
        }
    }
}
