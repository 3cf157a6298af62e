package garteto;

import java.util.Comparator;

/**
 * A merged comparator: the kind picks the order. Kind 27 orders the prescription filter's price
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
            case 27:
                return Double.compare(((Price) obj).minValue, ((Price) obj2).minValue);
            default:
                throw new IllegalStateException("WidgetOrderComparator " + this.kind + " is not written yet");
        }
    }
}
