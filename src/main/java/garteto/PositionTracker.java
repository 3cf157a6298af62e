package garteto;

import com.ixrilix.modules.dpc.api.DrugPriceRow;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The page a price row's card settles on (DrugPriceAdapter's snap listener, kind 4, with the row's
 * position): when row's options page (1) is shown on the local price screen, that row becomes the
 * screen's selected row and its price shows in the header.
 */
public final class PositionTracker implements Function1<Object, Object> {
    public final int position;
    public final int kind;
    public final DrugPriceAdapter adapter;

    public PositionTracker(int position, int kind, DrugPriceAdapter adapter) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object page) {
        if (this.kind != 4) {
            throw new IllegalStateException("PositionTracker kind " + this.kind);
        }
        Object fragment = this.adapter.coroutineScope;
        List rows = this.adapter.getCurrentList();
        if (fragment instanceof LocalPriceFragment && Integer.valueOf(1).equals(page) && this.position < rows.size()) {
            LocalPriceFragment screen = (LocalPriceFragment) fragment;
            DrugPriceRow row = (DrugPriceRow) rows.get(this.position);
            screen.setSelectedRow(row);
            screen.updateSelectedPrice(row);
        }
        return Unit.INSTANCE;
    }
}
