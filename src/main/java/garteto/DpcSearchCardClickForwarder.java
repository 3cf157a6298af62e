/*
 * Lets one click-listener class serve four DpcSearchCardWidget targets, chosen by the action code
 * fixed at construction: 0 for root, 1 for map, 2 for list, and anything else for filter. Each
 * click reads the widget's listener field at that moment, so a listener assigned after this
 * forwarder is attached is still used.
 */
package garteto;

import android.view.View;

import com.ixrilix.modules.dpcnew.widget.DpcSearchCardWidget;

public final class DpcSearchCardClickForwarder implements View.OnClickListener {
    public final int action;
    public final DpcSearchCardWidget widget;

    public DpcSearchCardClickForwarder(DpcSearchCardWidget dpcSearchCardWidget, int i) {
        this.action = i;
        this.widget = dpcSearchCardWidget;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        DpcSearchCardWidget dpcSearchCardWidget = this.widget;
        switch (i) {
            case 0:
                // A null listener makes the click do nothing rather than fail. The same rule holds
                // in every branch.
                View.OnClickListener onClickListener = dpcSearchCardWidget.rootClickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            case 1:
                View.OnClickListener onClickListener2 = dpcSearchCardWidget.mapClickListener;
                if (onClickListener2 != null) {
                    onClickListener2.onClick(view);
                    return;
                }
                return;
            case 2:
                View.OnClickListener onClickListener3 = dpcSearchCardWidget.listClickListener;
                if (onClickListener3 != null) {
                    onClickListener3.onClick(view);
                    return;
                }
                return;
            // Any code other than 0 to 2, including negative values, falls through to the filter
            // listener.
            default:
                View.OnClickListener onClickListener4 = dpcSearchCardWidget.filterClickListener;
                if (onClickListener4 != null) {
                    onClickListener4.onClick(view);
                    return;
                }
                return;
        }
    }
}
