package garteto;

import java.util.Comparator;
import java.util.Date;

/**
 * The prescription list's "Refill Date" order (AutoRefillViewModel2.sortPrescriptions): each row's
 * recommended refill date, read with the view model's date pattern (getRefillDateLabel). Kind 0
 * (the list with ship headers) puts the earliest date first; kind 1 (the other list) the latest.
 * A date that is missing or unreadable sorts as null (before every date, as compareValues does).
 */
public final class RefillDateSortKey implements Comparator {
    public final AutoRefillViewModel2 viewModel;
    public final int kind;

    public RefillDateSortKey(AutoRefillViewModel2 viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    /** The row's recommended refill date in the view model's pattern, or null. */
    public final Date refillDate(Object row) {
        return CommonUtils.parseDateWithPattern(((Prescription2) row).recommendedRefillDate, viewModel.getRefillDateLabel());
    }

    @Override
    public final int compare(Object object, Object object2) {
        if (this.kind == 1) {
            return AppUtils.compareValues(refillDate(object2), refillDate(object));
        }
        return AppUtils.compareValues(refillDate(object), refillDate(object2));
    }
}
