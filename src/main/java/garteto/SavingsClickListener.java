/*
 * Handles clicks for a savings fragment, with one listener per action chosen by the integer passed
 * at construction. Actions 0 to 2 record an analytics event first. They then open drug search, a
 * pharmacy change search seeded with the current zipcode, or a savings dashboard. Any other id
 * launches the prior authorization compose screen through the fragment's own launcher. The second
 * and third actions start activities for a result, so their results come back to the fragment
 * under request codes 1013 and 206.
 */
package garteto;

import android.content.Intent;
import android.view.View;

import com.ixrilix.modules.dpc.api.DrugRequestModel;
import com.ixrilix.modules.dpcnew.ui.savings.changepharmacy.CPSearchActivity;
import com.ixrilix.modules.priorauth.views.activities.RequestPriorAuthComposeActivity;
import com.ixrilix.modules.savings.views.activities.SavingsDashboardActivity;

public final class SavingsClickListener implements View.OnClickListener {
    public final int actionId;
    public final SavingsFragment host;

    public SavingsClickListener(SavingsFragment savingsFragment, int n) {
        this.actionId = n;
        this.host = savingsFragment;
    }

    public final void onClick(View view) {
        int actionId = this.actionId;
        SavingsFragment savingsFragment = this.host;
        switch (actionId) {
            case 0: {
                AnalyticsTracker.track(savingsFragment, "search_bar", null, null, 6);
                savingsFragment.logEvent("DPC(MY SAVINGS) - SEARCH");
                DrugPriceLogic instance = DrugPriceLogic.instance;
                String searchTerm = savingsFragment.searchTerm;
                DrugPriceLogic.openDrugSearch(savingsFragment.origin, searchTerm, savingsFragment);
                return;
            }
            case 1: {
                AnalyticsTracker.track(savingsFragment, "change_pharmacy", null, null, 6);
                Intent intent = new Intent(savingsFragment.activityContext(), CPSearchActivity.class);
                // The filter view model is held lazily and is created on its first access here;
                // with no request model, the zipcode extra is put as null.
                DrugRequestModel model = ((FilterViewModel) ((kotlin.Lazy) savingsFragment.filterViewModel).getValue()).getDrugRequestModel();
                intent.putExtra("zipcode", model != null ? model.getAddress() : null);
                savingsFragment.launchForResult(intent, 1013);
                return;
            }
            case 2: {
                AnalyticsTracker.track(savingsFragment, "discover_even_more_ways_to_save", null, null, 6);
                savingsFragment.launchForResult(new Intent(savingsFragment.activityContext(), SavingsDashboardActivity.class), 206);
                return;
            }
            // Any id other than 0, 1 or 2 lands here, and no analytics call is made.
            default: {
                Intent intent = new Intent(savingsFragment.hostContext(), RequestPriorAuthComposeActivity.class);
                savingsFragment.priorAuthLauncher.launch(intent);
                return;
            }
        }
    }
}
