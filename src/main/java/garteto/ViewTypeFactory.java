package garteto;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Row-click handlers of the medical info lists: kind 13 for the allergy/health condition widget's
 * lists, kind 12 for the overview's list. A row click does nothing beyond the row itself: removal
 * goes through the row's action button (MedicalInfoItemAction), and the overview's adapter never
 * calls its handler.
 */
public final class ViewTypeFactory implements Function2<Object, Object, Object> {
    public final int kind;

    public ViewTypeFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item, Object position) {
        return Unit.INSTANCE;
    }
}
