/*
 * Abstract binding that keeps the layout's RelativeLayout container, passing 0, the root and the
 * component to ViewDataBinding3.
 */
package garteto;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class RelativeBindingBase extends ViewDataBinding3 {

    public final RelativeLayout container;

    public RelativeBindingBase(BindingComponent bindingComponent, View root, RelativeLayout container) {
        super(0, root, bindingComponent);
        this.container = container;
    }
}
