/*
 * Handles a click on the drug-interaction info screen, picking its action from the index fixed at
 * construction. Index 0 starts the interaction check for the fragment. Any other index records an
 * analytics event, stores a copy of the current selection as the applied drugs, reports RESULT_OK
 * and finishes the host activity.
 */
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
        // Index 0 compares the checked drugs; any other index applies the selection.
        switch (index) {
            case 0:
                {
                    // Compare (enabled once two drugs are checked): the checked drugs' interactions.
                    InteractionDrugSelection.checkInteractions(fragment);
                    return;
                }
            default:
                {
                    FragmentAnalytics.trackEvent(fragment, "drug_interaction_add_drugs_apply", null, null, 6);
                    // The selection is copied into a new list, so later changes to the static
                    // selectedDrugs do not alter what was applied.
                    DrugInteractionScreen.appliedDrugs = new ArrayList<>(DrugInteractionInfoFragment.selectedDrugs);
                    // The result is set before finish so the caller receives RESULT_OK. Each
                    // getActivity result is null-checked because a detached fragment has no
                    // activity.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                    }
                    Activity hostActivity = fragment.getActivity();
                    if (hostActivity != null) {
                        hostActivity.finish();
                    }
                    return;
                }
        }
    }
}
