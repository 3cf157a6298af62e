/*
 * Binds one order history row: the setter stores the order and marks it dirty, and executeBindings
 * copies the order's status and shipping tracking number into two text views; the hyphen and
 * delivery views are only looked up.
 */
package garteto;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.orders.network.response.OrderHistory;

/**
 * Binds R.layout.dashboard_order_status_item. Each view is found by its id; the layout binds one
 * order (setOrderHistory): its status and its tracking number.
 */
public class ItemDashboardOrderStatusBinding extends ViewDataBinding {
    public final View hyphen;
    public final View delivery;
    public final TextView orderStatus;
    public final View trackNumberTv;
    /**
     * Bit 1 comes from invalidateAll and bit 2 from setOrderHistory, and executeBindings treats
     * any nonzero value alike; after construction followed by setOrderHistory the flags are 1|2 =
     * 3.
     */
    public long dirtyFlags;
    public OrderHistory orderHistory;

    public ItemDashboardOrderStatusBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.hyphen = root.findViewById(R.id.hyphen);
        this.delivery = root.findViewById(R.id.delivery);
        this.orderStatus = root.findViewById(R.id.order_status);
        this.trackNumberTv = root.findViewById(R.id.track_number_tv);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The order this row shows. */
    public void setOrderHistory(OrderHistory orderHistory) {
        this.orderHistory = orderHistory;
        synchronized (this) {
            // The OR keeps a pending full invalidate; invalidateAll instead overwrites the flags
            // with 1 and drops this bit, which changes nothing here because any nonzero value
            // rebinds.
            this.dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OrderHistory order = this.orderHistory;
        // With no order set the flags are still cleared and the views keep their previous text;
        // trackNumberTv is declared as a View and cast to TextView below, so the layout must give
        // that id a TextView.
        if (flags != 0 && order != null) {
            this.orderStatus.setText(order.getStatus());
            ((TextView) this.trackNumberTv).setText(order.getShippingTrackingNumber());
        }
    }
}
