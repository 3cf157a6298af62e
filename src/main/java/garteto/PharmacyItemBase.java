/*
 * Base view holder that keeps a container layout and two text views given by a subclass, and
 * passes 0, the root view and the binding component to BaseViewHolder2.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrilix.common.component.IxriLixTextView;

abstract public class PharmacyItemBase extends BaseViewHolder2 {
    public final LinearLayout container;
    public final IxriLixTextView primaryText;
    public final IxriLixTextView secondaryText;

    public PharmacyItemBase(BindingComponent bindingComponent, View view, LinearLayout linearLayout, IxriLixTextView ixriLixTextView, IxriLixTextView ixriLixTextView2) {
        super(0, view, bindingComponent);
        this.container = linearLayout;
        this.primaryText = ixriLixTextView;
        this.secondaryText = ixriLixTextView2;
    }
}
