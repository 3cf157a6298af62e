package garteto;

import android.view.View;

import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.dpc.api.GeoLocation;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;
import com.ixrilix.modules.vaccine.models.network.VaccineConfig;

import java.util.Comparator;
import java.util.Date;

// One comparator class for several sort orders; sortKey selects the ordering.
public final class SortComparator implements Comparator {
    /**
     * Key 17 matches no case, so DEFAULT uses the last branch and sorts Long values in ascending
     * order.
     */
    public static final SortComparator DEFAULT = new SortComparator(17);
    public final int sortKey;

    public SortComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object object, Object object2) {
        // Each key expects one argument type, and a wrong type throws ClassCastException. Keys 0
        // to 9 sort Prescription objects. Keys that pass object2 first sort in descending order.
        switch (this.sortKey) {
            case 0: {
                String name = ((Prescription) object).pharmacyName;
                // A null pharmacy name sorts as this fixed label, so rows with no name sort among
                // the names and not at one end.
                String first = name == null ? "Example Pharmacy" : name;
                String otherName = ((Prescription) object2).pharmacyName;
                return AppUtils.compareValues(first, otherName != null ? otherName : "Example Pharmacy");
            }
            case 1: {
                return AppUtils.compareValues(((Prescription) object).drugName, ((Prescription) object2).drugName);
            }
            case 2: {
                Integer fallback = 99;
                Prescription second = (Prescription) object2;
                String secondStatus = second.refillStatus;
                // Any status that contains the recommended refill date phrase becomes just that
                // phrase, so all of them find one entry in the status code map.
                String secondKey = secondStatus != null && StringUtils.contains(secondStatus, "NOT_ELIGIBLE - RECOMMENDED REFILL DATE", false)
                        ? "NOT_ELIGIBLE - RECOMMENDED REFILL DATE" : second.refillStatus;
                Integer secondCode = (Integer) RefillStatusUtils.getStatusCodes().get(secondKey);
                // A status that has no code in the map ranks as 99.
                Integer secondRank = secondCode == null ? fallback : secondCode;
                Prescription first = (Prescription) object;
                String firstStatus = first.refillStatus;
                String firstKey = firstStatus == null || !StringUtils.contains(firstStatus, "NOT_ELIGIBLE - RECOMMENDED REFILL DATE", false)
                        ? first.refillStatus : "NOT_ELIGIBLE - RECOMMENDED REFILL DATE";
                Integer firstCode = (Integer) RefillStatusUtils.getStatusCodes().get(firstKey);
                // The second rank comes first, so the list sorts by status code from highest to
                // lowest.
                return AppUtils.compareValues(secondRank, firstCode != null ? firstCode : fallback);
            }
            case 3: {
                // Descending fill date.
                return AppUtils.compareValues(((Prescription) object2).fillDate, ((Prescription) object).fillDate);
            }
            case 4: {
                // Descending pharmacy name, with the same null label as case 0.
                String name = ((Prescription) object2).pharmacyName;
                String first = name == null ? "Example Pharmacy" : name;
                String otherName = ((Prescription) object).pharmacyName;
                return AppUtils.compareValues(first, otherName != null ? otherName : "Example Pharmacy");
            }
            case 5: {
                return AppUtils.compareValues(((Prescription) object2).drugName, ((Prescription) object).drugName);
            }
            case 6: {
                return AppUtils.compareValues(((Prescription) object).refillDate, ((Prescription) object2).refillDate);
            }
            case 7: {
                return AppUtils.compareValues(((Prescription) object).fillDate, ((Prescription) object2).fillDate);
            }
            case 8: {
                // Descending refill date.
                return AppUtils.compareValues(((Prescription) object2).refillDate, ((Prescription) object).refillDate);
            }
            case 9: {
                // The same ordering as case 7: ascending fill date.
                return AppUtils.compareValues(((Prescription) object).fillDate, ((Prescription) object2).fillDate);
            }
            case 10: {
                OrderedEntry first = (OrderedEntry) object;
                OrderedEntry second = (OrderedEntry) object2;
                // Ascending order field.
                return first.order - second.order;
            }
            case 11: {
                DrugPriceRow row = (DrugPriceRow) object;
                Double otherDistance = null;
                PharmacyLocateResult pharmacyLocateResult;
                GeoLocation geoLocation;
                Double distanceFromOrigin;
                // A null row, locate result or geo location leaves the distance null, and it is
                // compared as null. The same holds for the other row below.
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
                // Sorts views from top to bottom by their top edge.
                return view.getTop() - otherView.getTop();
            }
            case 13: {
                // object2 comes first, so later recommended dates sort first. Both dates are
                // parsed with the pattern below.
                VaccineConfig vaccineConfig = ((VaccineAdapterModel) object2).getVaccineConfig();
                Date date = CommonUtils.parseDateWithPattern(vaccineConfig != null ? vaccineConfig.getRecommendedOnDate() : null,
                        "yyyy-MM-dd HH:mm:ss");
                VaccineConfig otherConfig = ((VaccineAdapterModel) object).getVaccineConfig();
                return AppUtils.compareValues(date,
                        CommonUtils.parseDateWithPattern(otherConfig != null ? otherConfig.getRecommendedOnDate() : null,
                        "yyyy-MM-dd HH:mm:ss"));
            }
            case 14: {
                // Same ordering as case 13, but null models are handled here and not
                // cast-then-dereferenced.
                VaccineAdapterModel model = (VaccineAdapterModel) object2;
                String otherDate = null;
                VaccineConfig vaccineConfig;
                String recommendedOnDate;
                if (model != null && (vaccineConfig = model.getVaccineConfig()) != null) {
                    recommendedOnDate = vaccineConfig.getRecommendedOnDate();
                } else {
                    recommendedOnDate = null;
                }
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
                // Ascending rank.
                return first.rank - second.rank;
            }
            case 16: {
                return AppUtils.compareValues(((SortableItem) object).sortValue, ((SortableItem) object2).sortValue);
            }
            default: {
                // Unboxing a null Long throws NullPointerException.
                Long other = (Long) object2;
                return Long.compare((Long) object, other);
            }
        }
    }
}
