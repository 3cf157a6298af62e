/*
 * Abstract data binding for a layout with a ThemeButton and a MultiListBinding. It passes 1 to
 * ViewDataBinding3 and looks up R.id.container under the root during construction.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.theme.ThemeButton;
import androidx.databinding.DataBindingComponent;

public abstract class ThemeButtonViewHolder extends ViewDataBinding3 {

    public final ThemeButton button;
    public final MultiListBinding actions;
    /**
     * The filter sections inside R.id.container; null when the layout has no such view.
     */
    public final PrescriptionFilterContentBinding container;

    public ThemeButtonViewHolder(DataBindingComponent bindingComponent, View root,
            ThemeButton button, MultiListBinding actions) {
        super(1, root, bindingComponent);
        this.button = button;
        this.actions = actions;
        View containerView = root.findViewById(com.ixrilix.cpp.R.id.container);
        // The lookup runs once, in the constructor, so a container view added under root later is
        // not wrapped.
        this.container = containerView != null ? new PrescriptionFilterContentBinding(bindingComponent, containerView) : null;
    }
}
