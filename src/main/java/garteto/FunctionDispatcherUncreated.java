package garteto;


import android.widget.TextView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.Data;
import com.ixrilix.modules.dpc.api.DrugPriceResponse;
import com.ixrilix.modules.dpc.api.LocatedDrug;
import com.ixrilix.modules.vaccine.models.network.VaccineSortBy;

/*
 * Case 1 of FunctionDispatcher, moved out of it unchanged. No code in the tree creates these
 * cases, so this file stays out of the build (README's list).
 */


/**
 * One TwoArgFunction whose behavior is picked by kind; payload and both arguments must have the
 * types that kind casts to, or a ClassCastException is thrown. Kinds that were renamed library
 * internals (0, 2, 5, 6 and the old default) live in FunctionDispatcherLibraryCopies, out of the
 * build.
 */
public final class FunctionDispatcherUncreated implements TwoArgFunction {
    public final int kind;
    public final Object payload;

    /**
     * The int argument is ignored; this form is always kind 1.
     */
    public FunctionDispatcherUncreated(ComposableContent content, int UNIT) {
        this.kind = 1;
        this.payload = content;
    }

    public FunctionDispatcherUncreated(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            case 1: {
                ComposableContent content = (ComposableContent) payload;
                q41 composer = (q41) o;
                ((Integer) o2).intValue();
                // The int argument is read but not used.
                content.render(HttpClientFactory.updateFlags(1), composer);
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("FunctionDispatcherUncreated kind " + kind + " is a library copy");
        }
    }
}
