package garteto;

import com.ixrilix.modules.dpc.api.DrugPriceRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * LocalPriceFragment's callbacks on its price list (DrugPriceAdapter's listener and callback); kind
 * picks the one. Both find the tapped row's index in the price response (indexOf) and hand it to the
 * step that opens the pharmacy's price detail (open, a RowClickAction). Kind 0, the listener: a more
 * location was tapped (row, location, location's position). Kind 2, the callback: the row's own card
 * was tapped (row, position in the list).
 */
public final class PricePinCallback implements ComposableContent2, SuspendFunction2 {
    public final int kind;
    public final LocalPriceFragment fragment;
    public final Function1 indexOf;
    public final Object open;

    public PricePinCallback(int kind, LocalPriceFragment fragment, Function1 indexOf, Object open) {
        this.kind = kind;
        this.fragment = fragment;
        this.indexOf = indexOf;
        this.open = open;
    }

    @Override
    public final Object invoke(Object row, Object location, Object spot) {
        if (this.kind != 0) {
            throw new IllegalStateException("PricePinCallback kind " + this.kind + " takes two arguments");
        }
        Object index = this.indexOf.invoke((DrugPriceRow) row);
        ((ComposableContent2) this.open).invoke(this.fragment, index, spot);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object row, Object position) {
        if (this.kind != 2) {
            throw new IllegalStateException("PricePinCallback kind " + this.kind + " takes three arguments");
        }
        Object index = this.indexOf.invoke((DrugPriceRow) row);
        ((SuspendFunction2) this.open).invoke(this.fragment, index);
        return Unit.INSTANCE;
    }
}
