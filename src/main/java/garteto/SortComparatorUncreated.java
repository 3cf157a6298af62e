/*
 * Compares two objects by the ordering that sortKey selects. The orderings are entries by order,
 * price rows by pharmacy distance, views by top edge, vaccine models by recommended date, items by
 * rank, and items by sortValue. Each case casts both arguments to its own type, so a list must
 * hold only that type. Any other key throws.
 */
package garteto;

import android.view.View;

import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.dpc.api.GeoLocation;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;
import com.ixrilix.modules.vaccine.models.network.VaccineConfig;

import java.util.Comparator;
import java.util.Date;

/*
 * Kinds 10, 11, 12, 14, 15, 16 of SortComparator, moved out of it unchanged. No code in the tree
 * creates these kinds, so this file stays out of the build (README's list).
 */

// One comparator class for several sort orders; sortKey selects the ordering.
public final class SortComparatorUncreated implements Comparator {
    /**
     * Fixed at construction, so one instance always sorts one way.
     */
    public final int sortKey;

    public SortComparatorUncreated(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.sortKey) {
            case 10: {
                OrderedEntry first = (OrderedEntry) object;
                OrderedEntry second = (OrderedEntry) object2;
                // Plain subtraction: orders 3 and 5 give -2, so the entry with order 3 sorts
                // first.
                return first.order - second.order;
            }
            case 11: {
                DrugPriceRow row = (DrugPriceRow) object;
                Double otherDistance = null;
                PharmacyLocateResult pharmacyLocateResult;
                GeoLocation geoLocation;
                Double distanceFromOrigin;
                // A null row, locate result or geo location leaves the distance null rather than
                // failing. That null is passed on to compareValues.
                if (row != null && (pharmacyLocateResult = row.getPharmacyLocateResult()) != null
                        && (geoLocation = pharmacyLocateResult.getGeoLocation()) != null) {
                    distanceFromOrigin = geoLocation.getDistanceFromOrigin();
                } else {
                    distanceFromOrigin = null;
                }
                DrugPriceRow otherRow = (DrugPriceRow) object2;
                if (otherRow != null) {
                    PharmacyLocateResult otherLocateResult = otherRow.getPharmacyLocateResult();
                    if (otherLocateResult != null) {
                        GeoLocation otherGeoLocation = otherLocateResult.getGeoLocation();
                        if (otherGeoLocation != null) {
                            otherDistance = otherGeoLocation.getDistanceFromOrigin();
                        }
                    }
                }
                return AppUtils.compareValues(distanceFromOrigin, otherDistance);
            }
            case 12: {
                View view = (View) object;
                View otherView = (View) object2;
                // Tops of 40 and 100 give -60, so the view higher on screen sorts first.
                return view.getTop() - otherView.getTop();
            }
            case 14: {
                // The second argument's date is read first and passed first to compareValues. The
                // order is therefore the reverse of case 11's.
                VaccineAdapterModel model = (VaccineAdapterModel) object2;
                String otherDate = null;
                VaccineConfig vaccineConfig;
                String recommendedOnDate;
                if (model != null && (vaccineConfig = model.getVaccineConfig()) != null) {
                    recommendedOnDate = vaccineConfig.getRecommendedOnDate();
                } else {
                    recommendedOnDate = null;
                }
                // Both dates are parsed with the same pattern. A missing config gives a null
                // string to the parser.
                Date date = CommonUtils.parseDateWithPattern(recommendedOnDate, "yyyy-MM-dd HH:mm:ss");
                VaccineAdapterModel otherModel = (VaccineAdapterModel) object;
                if (otherModel != null) {
                    VaccineConfig otherConfig = otherModel.getVaccineConfig();
                    if (otherConfig != null) {
                        otherDate = otherConfig.getRecommendedOnDate();
                    }
                }
                return AppUtils.compareValues(date, CommonUtils.parseDateWithPattern(otherDate, "yyyy-MM-dd HH:mm:ss"));
            }
            case 15: {
                RankedItem first = (RankedItem) object;
                RankedItem second = (RankedItem) object2;
                // Ranks compare like case 10's orders: the lower rank sorts first.
                return first.rank - second.rank;
            }
            case 16: {
                return AppUtils.compareValues(((SortableItem) object).sortValue, ((SortableItem) object2).sortValue);
            }
            default:
                // Reaching this means the instance was built with a key that no case handles.
                throw new IllegalStateException("SortComparatorUncreated kind " + sortKey + " is not created");
        }
    }
}
