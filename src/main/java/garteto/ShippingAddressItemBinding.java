/*
 * Holds the views of one address row and the AddressItem it shows. A subclass finds the views in
 * its layout and passes them in, then does the binding.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeRadioButton;
import com.ixrilix.modules.cart.network.response.AddressItem;

/**
 * Binding base of one address row: the views AddressItemBinding fills and the bound item.
 */
public abstract class ShippingAddressItemBinding extends ViewDataBinding {
    public final IxriLixTextView addressView;
    public final IxriLixTextView cityView;
    public final ThemeRadioButton selectButton;
    public final IxriLixTextView typeView;
    /**
     * item starts null and has no setter here, so binding code must allow for a row that has no
     * address yet.
     */
    public AddressItem item;

    public ShippingAddressItemBinding(Object bindingComponent, View root, IxriLixTextView addressView, IxriLixTextView cityView, ThemeRadioButton selectButton, IxriLixTextView typeView) {
        super(0, root, bindingComponent);
        this.addressView = addressView;
        this.cityView = cityView;
        this.selectButton = selectButton;
        this.typeView = typeView;
    }
}
