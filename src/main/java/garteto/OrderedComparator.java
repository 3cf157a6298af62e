package garteto;

import java.util.Comparator;

/**
 * Kind 0: the prescription list's "Refill Status" order (AutoRefillViewModel2.sortPrescriptions),
 * then rows it holds equal by recommended refill date text (earliest first; the dates share one
 * pattern, so their text orders as the dates do).
 */
public final class OrderedComparator implements Comparator {
    public final int kind;
    public final Comparator comparator;

    public OrderedComparator(int kind, Comparator comparator) {
        this.kind = kind;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                int first = this.comparator.compare(object, object2);
                if (first != 0) {
                    return first;
                }
                return AppUtils.compareValues(((Prescription2) object).recommendedRefillDate, ((Prescription2) object2).recommendedRefillDate);
            }
            default:
                throw new IllegalStateException("OrderedComparator " + this.kind + " is not written yet");
        }
    }
}
