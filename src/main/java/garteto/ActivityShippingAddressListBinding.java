package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base of R.layout.activity_shipping_address_list, the shipping address picker's list
 * (SelectShippingAddressBinding fills it).
 */
public abstract class ActivityShippingAddressListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected ActivityShippingAddressListBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(0, root, bindingComponent);
        this.recyclerView = recyclerView;
    }
}
