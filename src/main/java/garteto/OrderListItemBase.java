package garteto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.orders.network.response.OrderHistory;

/**
 * Base of an order history row's binding (R.layout.order_list_item, the orders page): its title, status
 * and details texts and the container of its drugs' rows. The adapter sets the order and the title.
 */
public abstract class OrderListItemBase extends ViewDataBinding3 {
    public final View root;
    public final TextView titleView;
    public final TextView statusView;
    public final View detailsView;
    public final ViewGroup drugContainer;
    public OrderHistory order;

    protected OrderListItemBase(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.root = root;
        this.titleView = root.findViewById(R.id.title_text);
        this.statusView = root.findViewById(R.id.status_text);
        this.detailsView = root.findViewById(R.id.more_details);
        this.drugContainer = root.findViewById(R.id.drug_container);
    }

    public abstract void setTitle(String title);
}
