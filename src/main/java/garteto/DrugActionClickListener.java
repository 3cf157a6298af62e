/*
 * A single View.OnClickListener class serves many views on the mail-order drug price screen; the
 * actionId given at construction picks what onClick does on the owning DpcMailOrderFragment.
 * Several ids share one action (0 and 1, 2 and 3, 4 and 5, 9 and 10). Every id outside 0 to 11
 * falls to the default branch, which opens the pharmacy filter without a location.
 */
package garteto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpcnew.ui.attribute.DpcAttributeActivity;
import com.ixrilix.modules.priorauth.views.activities.RequestPriorAuthComposeActivity;

public final class DrugActionClickListener implements View.OnClickListener {

    /**
     * Chosen by whoever creates the listener; it decides which switch branch a click runs.
     */
    public final int actionId;

    public final DpcMailOrderFragment owner;

    public DrugActionClickListener(DpcMailOrderFragment owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        final DpcMailOrderFragment dpcMailOrderFragment = owner;
        switch (i) {
            case 0:
                dpcMailOrderFragment.showDaySupplyDialog();
                return;
            case 1:
                dpcMailOrderFragment.showDaySupplyDialog();
                return;
            case 2:
                dpcMailOrderFragment.reloadPrices();
                return;
            case 3:
                dpcMailOrderFragment.reloadPrices();
                return;
            case 4:
                dpcMailOrderFragment.showQuantityDialog();
                return;
            case 5:
                dpcMailOrderFragment.showQuantityDialog();
                return;
            case 6:
                // If settings reports configured phone numbers, the number dialed is the value
                // getPipeSeparatedValue(2) returns; otherwise it is the string resource. The
                // settings object is cast to SettingsRepository, so a different type there throws
                // ClassCastException.
                CommonUtils.dialPhoneNumber(dpcMailOrderFragment.getHostActivity(), ((SettingsRepository) dpcMailOrderFragment.getPharmacyViewModel().settings).hasConfiguredPhoneNumbers() ? CommonUtils.getPipeSeparatedValue(2) : dpcMailOrderFragment.getString(R.string.speciality_drug_tollfree_number));
                return;
            case 7: {
                // The analytics event is recorded before the attribute screen opens.
                AnalyticsTracker.trackEvent(dpcMailOrderFragment, "view_more_about_this_drug", null, null, 6);
                Intent intent = new Intent(dpcMailOrderFragment.getHostActivity(), DpcAttributeActivity.class);
                Bundle info = new Bundle();
                Bundle bundle2 = dpcMailOrderFragment.arguments;
                if (bundle2 != null) {
                    // The fragment's arguments are copied first, so the keys put in info
                    // afterwards replace any keys with the same names when info is added.
                    intent.putExtras(bundle2);
                }
                info.putString("AnalyticsOrigin", "DRUG INFORMATION");
                info.putString("analytics_event", "viewed_page");
                info.putString("LOCAL PRICE", "LOCAL PRICE");
                info.putBoolean("cta_gone", true);
                DrugPriceLogic drugPriceLogic = DrugPriceLogic.INSTANCE;
                // The ndc extra comes from the current drug price response held by the fragment.
                info.putString("ndc", DrugPriceLogic.getDispensingNdc(dpcMailOrderFragment.getDrugPriceState().response));
                intent.putExtras(info);
                // The result comes back to the fragment with request code 204.
                dpcMailOrderFragment.startActivityForResult(intent, 204);
                return;
            }
            case 8: {
                Intent intent2 = new Intent(dpcMailOrderFragment.getContext(), RequestPriorAuthComposeActivity.class);
                // This case goes through the fragment's registered activityResultLauncher rather
                // than startActivityForResult, so its result is handled by that launcher's
                // callback.
                dpcMailOrderFragment.activityResultLauncher.launch(intent2);
                return;
            }
            case 9: {
                // Cases 9 and 10 are the same: record the screen and the search event, then
                // navigate using the fragment's arguments and sourceFrom.
                dpcMailOrderFragment.trackScreen("DPC(MAIL ORDER PRICE) - SEARCH");
                AnalyticsTracker.trackEvent(dpcMailOrderFragment, "search_bar", null, null, 6);
                DrugPriceLogic drugPriceLogic = DrugPriceLogic.INSTANCE;
                String sourceFrom = dpcMailOrderFragment.sourceFrom;
                DrugPriceLogic.navigateToFragment(dpcMailOrderFragment.arguments, sourceFrom, dpcMailOrderFragment);
                return;
            }
            case 10: {
                dpcMailOrderFragment.trackScreen("DPC(MAIL ORDER PRICE) - SEARCH");
                AnalyticsTracker.trackEvent(dpcMailOrderFragment, "search_bar", null, null, 6);
                DrugPriceLogic drugPriceLogic = DrugPriceLogic.INSTANCE;
                String sourceFrom = dpcMailOrderFragment.sourceFrom;
                DrugPriceLogic.navigateToFragment(dpcMailOrderFragment.arguments, sourceFrom, dpcMailOrderFragment);
                return;
            }
            case 11: {
                DrugPriceLogic drugPriceLogic = DrugPriceLogic.INSTANCE;
                // Resolving priceViewModelLazy here may create the price view model on first use;
                // its last location is passed to the filter, whereas the default branch passes
                // null.
                DrugPriceLogic.openPharmacyFilter(dpcMailOrderFragment.navigator, dpcMailOrderFragment.address, ((PriceViewModel) ((kotlin.Lazy) dpcMailOrderFragment.priceViewModelLazy).getValue()).getLastLocation(), dpcMailOrderFragment.arguments);
                return;
            }
            default: {
                DrugPriceLogic drugPriceLogic = DrugPriceLogic.INSTANCE;
                DrugPriceLogic.openPharmacyFilter(dpcMailOrderFragment.navigator, dpcMailOrderFragment.address, null, dpcMailOrderFragment.arguments);
                return;
            }
        }
    }
}
