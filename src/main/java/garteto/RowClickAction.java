package garteto;

import com.ixrilix.modules.dpc.api.DrugPriceRow;

import kotlin.Unit;

/**
 * The price list's row clicks; kind picks the step. Kinds 0 and 1 (DrugPriceAdapter's section rows,
 * with the section adapter, its row and position): 0 is a tap on the row's own card, handed to the
 * adapter's callback as (row, position); 1 is a tap on one of the row's more locations, handed to
 * the adapter's listener as (row, location, location's position). Kinds 5 and 6 (LocalPriceFragment,
 * no captures) open the price detail of the tapped pharmacy through ConfigManager.openPharmacyDetails:
 * 5 for a row (fragment, its index in the price response), 6 for a more location (fragment, index,
 * location's position).
 */
public final class RowClickAction implements SizeProvider, ComposableContent2 {
    public final int kind;
    public final DrugPriceAdapter adapter;
    public final DrugPriceRow row;
    public final int position;

    public RowClickAction(DrugPriceAdapter adapter, DrugPriceRow row, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.row = row;
        this.position = position;
    }

    public RowClickAction(int kind) {
        this(null, null, 0, kind);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                SuspendFunction2 callback = this.adapter.callback;
                if (callback != null) {
                    callback.invoke(this.row, this.position);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                kotlin.jvm.functions.Function3 listener = (kotlin.jvm.functions.Function3) this.adapter.listener;
                if (listener != null) {
                    listener.invoke(this.row, first, second);
                }
                return Unit.INSTANCE;
            }
            case 5:
                return openDetails((LocalPriceFragment) first, (Integer) second, null, false);
            default:
                throw new IllegalStateException("RowClickAction kind " + this.kind + " takes three arguments");
        }
    }

    @Override
    public final Object invoke(Object fragment, Object index, Object spot) {
        if (this.kind != 6) {
            throw new IllegalStateException("RowClickAction kind " + this.kind + " takes two arguments");
        }
        return openDetails((LocalPriceFragment) fragment, (Integer) index, (Integer) spot, true);
    }

    // The overview is started by the price screen the manager finds by tag (request 202).
    private static Object openDetails(LocalPriceFragment fragment, Integer index, Integer spot, boolean moreLocation) {
        // A row missing from the response (index -1) opens nothing.
        if (index == null || index < 0) {
            return Unit.INSTANCE;
        }
        ConfigManager.INSTANCE.openPharmacyDetails(fragment.getActivity(), fragment.getAddress(), index, spot, null,
                moreLocation, null, fragment.requestGeoLocation(), fragment.getArguments());
        return Unit.INSTANCE;
    }
}
