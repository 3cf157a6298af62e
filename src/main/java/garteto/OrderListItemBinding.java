/*
 * Binds an order list row: setTitle writes the title text at once, while the status is drawn later
 * from the order field. invalidateAll sets dirtyFlags under the object's lock and asks for a
 * rebind, and executeBindings takes and clears that flag before writing the status.
 */
package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.modules.orders.network.response.OrderHistory;

/** Binds R.layout.order_list_item: the order's status; the title is set as given. */
public final class OrderListItemBinding extends OrderListItemBase {
    public long dirtyFlags;

    public OrderListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        this.titleView.setText(title);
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
            // Clearing under the lock means a rebind requested after this point is kept as
            // pending, not lost.
            this.dirtyFlags = 0L;
        }
        OrderHistory order = this.order;
        // A null order leaves the previous status text in place.
        if (flags != 0 && order != null) {
            this.statusView.setText(order.getStatus());
        }
    }
}
