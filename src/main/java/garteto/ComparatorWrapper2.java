package garteto;

import java.util.Comparator;

/**
 * Kind 8: the ship-header list's "Refill Date" order (AutoRefillViewModel2.sortPrescriptions):
 * rows with a refill date (read by the date comparator, a RefillDateSortKey) come first, in that
 * comparator's order; rows without one follow.
 */
public final class ComparatorWrapper2 implements Comparator {
    public final int kind;
    public final Comparator comparator;
    public final Object owner;

    public ComparatorWrapper2(int kind, Comparator comparator, Object owner) {
        this.kind = kind;
        this.comparator = comparator;
        this.owner = owner;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.kind) {
            case 8: {
                RefillDateSortKey dates = (RefillDateSortKey) this.comparator;
                boolean undated = dates.refillDate(object) == null;
                boolean otherUndated = dates.refillDate(object2) == null;
                if (undated != otherUndated) {
                    return undated ? 1 : -1;
                }
                return this.comparator.compare(object, object2);
            }
            default:
                throw new IllegalStateException("ComparatorWrapper2 " + this.kind + " is not written yet");
        }
    }
}
