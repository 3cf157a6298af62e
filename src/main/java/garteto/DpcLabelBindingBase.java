/*
 * Abstract data binding for a label row made of a container layout holding a title text view and a
 * value text view. Subclasses pass in the views already found in the inflated layout, and the base
 * class stores them as given.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.modules.dpcnew.widget.DpcLabelTextView;

public abstract class DpcLabelBindingBase extends ViewDataBinding
{
    public final ConstraintLayout container;
    public final DpcLabelTextView titleView;
    public final DpcLabelTextView valueView;
    
    public DpcLabelBindingBase(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout container, final DpcLabelTextView titleView, final DpcLabelTextView valueView) {
        super(0, view, bindingComponent);
        this.container = container;
        this.titleView = titleView;
        this.valueView = valueView;
    }
}
