/*
 * Abstract binding base that exposes two text views, primary and secondary, as final fields for
 * subclasses. It passes 0, the view and the binding component to the superclass.
 */
package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextView;

public abstract class DualTextBinding extends ViewDataBinding {
    public final IxriLixTextView primaryText;
    public final IxriLixTextView secondaryText;

    public DualTextBinding(final DataBindingComponent bindingComponent, final View view, final IxriLixTextView primaryText, final IxriLixTextView secondaryText) {
        super(0, view, bindingComponent);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
