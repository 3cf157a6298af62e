package garteto;

import java.util.Comparator;

/**
 * The prescription list's sort orders (AutoRefillViewModel2.sortPrescriptions), then by a second
 * key: rows the given comparator holds equal are ordered by drug name (the dispensed name shown on
 * the card), A to Z. Each kind is one sort option's call site (1 to 3 and 7 the ship-header list,
 * 4 to 6 and 8 the other list); all of them break ties the same way.
 */
public final class ComparatorAdapter implements Comparator {
    public final Comparator comparator;
    public final int kind;

    public ComparatorAdapter(Comparator comparator, int kind) {
        this.comparator = comparator;
        this.kind = kind;
    }

    @Override
    public final int compare(Object object, Object object2) {
        int first = this.comparator.compare(object, object2);
        if (first != 0) {
            return first;
        }
        return AppUtils.compareValues(((Prescription2) object).dispensedMedName, ((Prescription2) object2).dispensedMedName);
    }
}
