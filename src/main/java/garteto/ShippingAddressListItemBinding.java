package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.cart.network.response.AddressItem;

/**
 * Binds R.layout.shipping_address_list_item. Each view is found by its id; item is the row's
 * address, whose lines the row shows as the checkout's address row does.
 */
public class ShippingAddressListItemBinding extends ViewDataBinding {
    public final View imageView;
    public final View addressContainer;
    public final View edit;
    public final PriorAuthFormBinding.PriorAuthInputLayout addressLines;
    // The address the row shows (the adapter sets it on bind).
    private AddressItem item;
    public long dirtyFlags;

    public ShippingAddressListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.imageView = root.findViewById(R.id.image_view);
        this.addressContainer = root.findViewById(R.id.address_container);
        this.edit = root.findViewById(R.id.edit);
        this.addressLines = new PriorAuthFormBinding.PriorAuthInputLayout(addressContainer);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final AddressItem getItem() {
        return item;
    }

    public final void setItem(AddressItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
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
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirty & 1L) != 0 && item != null) {
            addressLines.bind(item);
        }
    }
}
