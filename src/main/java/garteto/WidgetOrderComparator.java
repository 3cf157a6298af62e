package garteto;

import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.model.UnitsTime;
import com.ixrilix.modules.myletter.model.DrugDocumentData;

import java.util.Comparator;

/**
 * A merged comparator: the kind picks the order. Kinds 23 and 24 order the medicine chest card's
 * doses (scheduled time, then local date and time). Kind 26 orders a letter's documents on the
 * letters screen (MyLetterActivity.populateLetters) by their drug name, A to Z. Kind 27 orders the prescription filter's price
 * ranges (PrescriptionFilterViewModel.buildPriceOptions) by their lower bound, ascending.
 */
public final class WidgetOrderComparator implements Comparator {
    public final int kind;

    public WidgetOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 23:
                // The medicine chest card's doses (MCDashboardWidget.updateDashboard), first by their
                // scheduled time as text ("HHmm"), as the chest's day list sorts them
                // (MedicineChestFragment.showDrugList).
                return AppUtils.compareValues(((MCDrugInfoData) obj).getTimeSchdule(), ((MCDrugInfoData) obj2).getTimeSchdule());
            case 24:
                // Then by the dose's local date and time; the sort is stable, so equal ones keep
                // their time order.
                return ((MCDrugInfoData) obj).getLocalDateTime().compareTo(((MCDrugInfoData) obj2).getLocalDateTime());
            case 25:
                // The add-drug form's dose rows (FrequencyTimeUpdater), by their time as text ("HHmm").
                return AppUtils.compareValues(((UnitsTime) obj).getTime(), ((UnitsTime) obj2).getTime());
            case 26:
                return AppUtils.compareValues(((DrugDocumentData) obj).getDrugName(), ((DrugDocumentData) obj2).getDrugName());
            case 27:
                return Double.compare(((Price) obj).minValue, ((Price) obj2).minValue);
            case 28: {
                // The ship-header prescription list's "Refill Status" order
                // (AutoRefillViewModel2.sortPrescriptions): by the status's rank in the status code
                // map, lowest first; a status with no rank ranks as 99.
                Integer rank = (Integer) RefillStatusUtils.getStatusCodes().get(((Prescription2) obj).status);
                Integer otherRank = (Integer) RefillStatusUtils.getStatusCodes().get(((Prescription2) obj2).status);
                return AppUtils.compareValues(rank != null ? rank : 99, otherRank != null ? otherRank : 99);
            }
            case 29:
                // The ship-header prescription list's "Drug Name" order: the dispensed name, A to Z.
                return AppUtils.compareValues(((Prescription2) obj).dispensedMedName, ((Prescription2) obj2).dispensedMedName);
            default:
                throw new IllegalStateException("WidgetOrderComparator " + this.kind + " is not written yet");
        }
    }
}
