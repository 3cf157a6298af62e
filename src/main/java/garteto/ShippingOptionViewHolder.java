/*
 * Abstract data binding that holds a radio button, two text views and a container, plus a
 * selectedShippingOption field that this class never assigns.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeRadioButton;
import com.ixrilix.modules.cart.network.response.ShippingOption;

public abstract class ShippingOptionViewHolder extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ThemeRadioButton radioButton;
    public final IxriLixTextView priceView;
    public final IxriLixTextView titleView;
    public ShippingOption selectedShippingOption;

    public ShippingOptionViewHolder(DataBindingComponent bindingComponent, View view, ThemeRadioButton themeRadioButton, IxriLixTextView ixriLixTextView, IxriLixTextView ixriLixTextView2, ConstraintLayout constraintLayout) {
        // The 0 is forwarded to the superclass together with the root view and the binding
        // component.
        super(0, view, bindingComponent);
        // Views are stored in constructor order: the first text view becomes titleView and the
        // second becomes priceView, so callers must pass them in that order.
        this.radioButton = themeRadioButton;
        this.titleView = ixriLixTextView;
        this.priceView = ixriLixTextView2;
        this.container = constraintLayout;
    }
}
