/*
 * Click action for one drug price row, chosen by type. Type 0 opens map navigation to the row's
 * pharmacy location. Any other type opens the local price map for the row, using the adapter's
 * category and response. Both paths first log an analytics event when the adapter's fragment is a
 * VaccineDetailFragment, and invoke always returns Unit.
 */
package garteto;


import kotlin.Unit;
import android.content.Context;

import com.ixrilix.IxriLix;
import com.ixrilix.modules.dpc.api.DrugPriceResponse;
import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import kotlin.jvm.internal.Intrinsics;

public final class DirectionsClickAction implements Supplier {
    /**
     * 0 selects map navigation; every other value selects the local price map.
     */
    public final int type;
    public final DrugPriceAdapter list;
    public final DrugPriceRow row;

    public DirectionsClickAction(DrugPriceAdapter list, DrugPriceRow row, int type) {
        this.type = type;
        this.list = list;
        this.row = row;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0: {
                // The adapter's price-list mode holds its fragment, category and response.
                // Throws ClassCastException if the list's fragment is not a BaseFragment.
                BaseFragment fragment = (BaseFragment) list.coroutineScope;
                // Only the vaccine detail screen logs; any other fragment goes straight to the
                // action.
                if (fragment instanceof VaccineDetailFragment) {
                    // Any category other than exactly "Recommended", including null, is logged
                    // under the past-recommendations screen label.
                    if (Intrinsics.areEqual((String) list.moreClickHandler, "Recommended")) {
                        IxriLix instance = IxriLix.instance;
                        IxriLix.logEvent(AppContext.get(), "directions_cta", null, "VACCINES (RECOMMENDED) - DETAILED SCREEN", 2);
                    } else {
                        IxriLix instance = IxriLix.instance;
                        IxriLix.logEvent(AppContext.get(), "directions_cta", null,
                                "VACCINES (PAST RECOMMENDATIONS) - DETAILED SCREEN", 2);
                    }
                }
                Object utils = CommonUtils.INSTANCE;
                Context context = fragment.requireContext();
                PharmacyLocateResult pharmacyLocateResult = row.getPharmacyLocateResult();
                // A row with no pharmacy locate result passes a null location here instead of
                // failing in this method.
                CommonUtils.openMapsNavigation(pharmacyLocateResult != null ? pharmacyLocateResult.getGeoLocation() : null, context);
                return unit;
            }
            default: {
                // The category read here is passed both to the logging choice and to the price map
                // call.
                String category = (String) list.moreClickHandler;
                BaseFragment fragment = (BaseFragment) list.coroutineScope;
                if (fragment instanceof VaccineDetailFragment) {
                    if (Intrinsics.areEqual(category, "Recommended")) {
                        IxriLix instance = IxriLix.instance;
                        IxriLix.logEvent(AppContext.get(), "viewmap_cta", null, "VACCINES (RECOMMENDED) - DETAILED SCREEN", 2);
                    } else {
                        IxriLix instance = IxriLix.instance;
                        IxriLix.logEvent(AppContext.get(), "viewmap_cta", null,
                                "VACCINES (PAST RECOMMENDATIONS) - DETAILED SCREEN", 2);
                    }
                }
                ConfigManager manager = ConfigManager.INSTANCE;
                // The adapter's payload is cast to DrugPriceResponse, so a payload of another type
                // throws ClassCastException.
                ConfigManager.openLocalPriceMap(fragment.requireContext(), row, category, fragment, (DrugPriceResponse) list.payload);
                return unit;
            }
        }
    }
}
