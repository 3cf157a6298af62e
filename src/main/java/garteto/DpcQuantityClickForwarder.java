package garteto;

import android.view.View;

import com.ixrilix.modules.dpcnew.widget.DpcQuantityDaySupplyWidget;

/**
 * Hands a click inside DpcQuantityDaySupplyWidget on to the listener its owner set: kind 0 the
 * refresh icon, 1 the days supply cell, 2 the quantity cell. Nothing happens while that listener
 * is unset.
 */
public final class DpcQuantityClickForwarder implements View.OnClickListener {
    public final DpcQuantityDaySupplyWidget widget;
    public final int kind;

    public DpcQuantityClickForwarder(DpcQuantityDaySupplyWidget widget, int kind) {
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        View.OnClickListener listener;
        switch (kind) {
            case 0:
                listener = widget.refreshListener;
                break;
            case 1:
                listener = widget.daySupplyClickListener;
                break;
            default:
                listener = widget.quantityClickListener;
                break;
        }
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
