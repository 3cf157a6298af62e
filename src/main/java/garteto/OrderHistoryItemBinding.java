/*
 * Abstract data-binding base for an order-history row. It holds the row's views as final fields
 * and two bound values, an OrderHistory and a status string. Subclasses implement bindStatus to
 * take the status.
 */
package garteto;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.modules.orders.network.response.OrderHistory;

public abstract class OrderHistoryItemBinding extends BaseViewHolder2 {
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final Group group1;
    public final Group group2;
    public final ThemeTextView labelView;
    public final TextView countView;
    public OrderHistory mOrderHistory;
    public String mStatus;
    public final IxriLixTextView dateView;
    public final IxriLixTextView detailView;
    public final RecyclerView itemsList;
    public final IxriLixTextView priceView;
    public final ThemeTextView titleView;
    public final IxriLixTextView valueView;
    
    /**
     * The argument order differs from the field order: the RecyclerView goes to itemsList and the
     * last text view goes to valueView. The base gets 0 as its first argument.
     */
    public OrderHistoryItemBinding(final BindingComponent bindingComponent, final View view, final ThemeTextView titleView, final View divider1, final View divider2, final View divider3, final Group group1, final Group group2, final IxriLixTextView dateView, final RecyclerView recyclerView, final IxriLixTextView priceView, final IxriLixTextView detailView, final ThemeTextView labelView, final TextView countView, final IxriLixTextView ixriLixTextView) {
        super(0, view, bindingComponent);
        this.titleView = titleView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.group1 = group1;
        this.group2 = group2;
        this.dateView = dateView;
        this.itemsList = recyclerView;
        this.priceView = priceView;
        this.detailView = detailView;
        this.labelView = labelView;
        this.countView = countView;
        this.valueView = ixriLixTextView;
    }
    
    public abstract void bindStatus(final String p0);
}
