package garteto;

import android.view.View;

import com.ixrilix.modules.dpc.api.DrugPriceRow;

/**
 * A tap on a price card (DrugPriceAdapter's single cards, kind 2): the card's row and position go to
 * the adapter's callback.
 */
public final class RowClickListener implements View.OnClickListener {
    public final int kind;
    public final DrugPriceAdapter adapter;
    public final DrugPriceRow row;
    public final int position;

    public RowClickListener(DrugPriceAdapter adapter, DrugPriceRow row, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.row = row;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind != 2) {
            throw new IllegalStateException("RowClickListener kind " + this.kind);
        }
        SuspendFunction2 callback = this.adapter.callback;
        if (callback != null) {
            callback.invoke(this.row, this.position);
        }
    }
}
