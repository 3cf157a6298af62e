/*
 * Orders prescriptions, vaccine models or Long values depending on the key. Prescriptions sort by
 * previous pharmacy, price, refill status rank, dispensed name, physician or last fill date;
 * vaccine models sort by recommended date. Values are compared through AppUtils.compareValues, and
 * keys reverse the order by passing the second argument first.
 */
package garteto;


import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;
import com.ixrilix.modules.vaccine.models.network.VaccineConfig;

import java.util.Comparator;
import java.util.Date;

// One comparator class for several sort orders; sortKey selects the ordering.
public final class SortComparator implements Comparator {
    /**
     * Key 17 has no case of its own, so DEFAULT compares its arguments as Long values.
     */
    public static final SortComparator DEFAULT = new SortComparator(17);
    public final int sortKey;

    public SortComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object object, Object object2) {
        // Each key expects one argument type, and a wrong type throws ClassCastException. Keys 0
        // to 9 sort Prescription2 objects. Keys that pass object2 first sort in descending order.
        switch (this.sortKey) {
            case 0: {
                String name = ((Prescription2) object).previousPharmacy;
                // A missing previous pharmacy is replaced by the fixed placeholder name, so it
                // ties with entries that carry that name.
                String first = name == null ? "Example Pharmacy" : name;
                String otherName = ((Prescription2) object2).previousPharmacy;
                return AppUtils.compareValues(first, otherName != null ? otherName : "Example Pharmacy");
            }
            case 1: {
                // The prescription list's "Drug Price" order (AutoRefillViewModel2): the price, lowest first.
                return AppUtils.compareValues(((Prescription2) object).patientPay, ((Prescription2) object2).patientPay);
            }
            case 2: {
                // Any status containing the recommended-refill-date text is reduced to that text,
                // so all its variants share one rank. A status not found in
                // RefillStatusUtils.getStatusCodes() ranks 99. The second rank is passed first,
                // which reverses the rank order.
                Integer fallback = 99;
                Prescription2 second = (Prescription2) object2;
                String secondStatus = second.status;
                String secondKey = secondStatus != null && StringUtils.contains(secondStatus, "NOT_ELIGIBLE - RECOMMENDED REFILL DATE", false)
                        ? "NOT_ELIGIBLE - RECOMMENDED REFILL DATE" : second.status;
                Integer secondCode = (Integer) RefillStatusUtils.getStatusCodes().get(secondKey);
                Integer secondRank = secondCode == null ? fallback : secondCode;
                Prescription2 first = (Prescription2) object;
                String firstStatus = first.status;
                String firstKey = firstStatus == null || !StringUtils.contains(firstStatus, "NOT_ELIGIBLE - RECOMMENDED REFILL DATE", false)
                        ? first.status : "NOT_ELIGIBLE - RECOMMENDED REFILL DATE";
                Integer firstCode = (Integer) RefillStatusUtils.getStatusCodes().get(firstKey);
                return AppUtils.compareValues(secondRank, firstCode != null ? firstCode : fallback);
            }
            case 3: {
                // The "Drug Name" order of the list without ship headers: the dispensed name, Z to A.
                return AppUtils.compareValues(((Prescription2) object2).dispensedMedName, ((Prescription2) object).dispensedMedName);
            }
            // Same as key 0 with the arguments swapped.
            case 4: {
                String name = ((Prescription2) object2).previousPharmacy;
                String first = name == null ? "Example Pharmacy" : name;
                String otherName = ((Prescription2) object).previousPharmacy;
                return AppUtils.compareValues(first, otherName != null ? otherName : "Example Pharmacy");
            }
            case 5: {
                // Descending price ("Drug Price" without ship headers).
                return AppUtils.compareValues(((Prescription2) object2).patientPay, ((Prescription2) object).patientPay);
            }
            case 6: {
                // The "Physician" order of the rows that name one: the physician, A to Z.
                return AppUtils.compareValues(((Prescription2) object).physicianName, ((Prescription2) object2).physicianName);
            }
            // Keys 7 and 9 compare the same way: by last fill date, in argument order.
            case 7: {
                return AppUtils.compareValues(((Prescription2) object).lastFillDate, ((Prescription2) object2).lastFillDate);
            }
            case 8: {
                // Descending physician ("Physician" without ship headers).
                return AppUtils.compareValues(((Prescription2) object2).physicianName, ((Prescription2) object).physicianName);
            }
            case 9: {
                return AppUtils.compareValues(((Prescription2) object).lastFillDate, ((Prescription2) object2).lastFillDate);
            }
            // Keys 10 to 12, like any key without a case, go to the default branch. Here each
            // model's recommended date is parsed with the pattern yyyy-MM-dd HH:mm:ss; a missing
            // config gives the parser null. The second model is passed first.
            case 13: {
                VaccineConfig vaccineConfig = ((VaccineAdapterModel) object2).getVaccineConfig();
                Date date = CommonUtils.parseDateWithPattern(vaccineConfig != null ? vaccineConfig.getRecommendedOnDate() : null,
                        "yyyy-MM-dd HH:mm:ss");
                VaccineConfig otherConfig = ((VaccineAdapterModel) object).getVaccineConfig();
                return AppUtils.compareValues(date,
                        CommonUtils.parseDateWithPattern(otherConfig != null ? otherConfig.getRecommendedOnDate() : null,
                        "yyyy-MM-dd HH:mm:ss"));
            }
            // Both arguments must be Long; a null argument throws NullPointerException when it is
            // unboxed.
            default: {
                Long other = (Long) object2;
                return Long.compare((Long) object, other);
            }
        }
    }
}
