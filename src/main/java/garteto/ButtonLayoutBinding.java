/*
 * Abstract binding that keeps a layout's apply ThemeButton, FrameLayout container and
 * IxriLixTextView title in final public fields, passing 0, the root view and the binding component
 * to ViewDataBinding3.
 */
package garteto;

import android.view.View;
import android.widget.FrameLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;

public abstract class ButtonLayoutBinding extends ViewDataBinding3
{
    public final ThemeButton applyButton;
    public final FrameLayout container;
    public final IxriLixTextView titleView;
    
    public ButtonLayoutBinding(final BindingComponent dataBindingComponent, final View view, final ThemeButton applyButton, final FrameLayout container, final IxriLixTextView titleView) {
        super(0, view, dataBindingComponent);
        this.applyButton = applyButton;
        this.container = container;
        this.titleView = titleView;
    }
}
