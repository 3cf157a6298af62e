/*
 * Abstract data binding that keeps the views and the RadioRowBinding given to its constructor as
 * final fields. It also has two boolean flags, highlighted and expanded, whose setters subclasses
 * implement.
 */
package garteto;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;

public abstract class CartItemViewHolder extends ViewDataBinding {
    public final ImageButton actionIcon;
    public final ThemeButton actionButton;
    public final IxriLixTextView priceView;
    public final ImageButton icon;
    public final TextView statusText;
    public final ConstraintLayout detailsLayout;
    public final ConstraintLayout bottomLayout;
    public final RadioRowBinding model;
    /**
     * This class never assigns highlighted or expanded, so both start as false.
     */
    public boolean highlighted;
    public boolean expanded;

    public abstract void setExpanded(boolean z);

    public abstract void setHighlighted(boolean z);

    public CartItemViewHolder(DataBindingComponent bindingComponent, View view, RadioRowBinding radioRowBinding, ImageButton imageButton, TextView textView, ImageButton imageButton2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ThemeButton themeButton, IxriLixTextView ixriLixTextView) {
        // The 1 is forwarded to the superclass together with the root view and the binding
        // component.
        super(1, view, bindingComponent);
        // Parameters are stored in constructor order, not field order: imageButton becomes icon
        // and imageButton2 becomes actionIcon, so callers must pass the views in that order.
        this.model = radioRowBinding;
        this.icon = imageButton;
        this.statusText = textView;
        this.actionIcon = imageButton2;
        this.detailsLayout = constraintLayout;
        this.bottomLayout = constraintLayout2;
        this.actionButton = themeButton;
        this.priceView = ixriLixTextView;
    }
}
