/*
 * Abstract binding that keeps a ConstraintLayout and a text view as final fields for subclasses
 * and callers. Its constructor hands the root view and the binding component to ViewDataBinding
 * together with 0.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextView;

public abstract class LayoutBinding extends ViewDataBinding {
    public final ConstraintLayout layout;
    public final IxriLixTextView textView;

    public LayoutBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, IxriLixTextView ixriLixTextView) {
        super(0, view, bindingComponent);
        this.layout = constraintLayout;
        this.textView = ixriLixTextView;
    }
}
