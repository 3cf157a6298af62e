package garteto;

import android.view.View;

/**
 * Base of the binding of a screen holding only a toolbar and the fragment container
 * home_frag_container (HomeBinding): the views are found by id, so it declares no fields.
 */
public abstract class HomeBindingBase extends ViewDataBinding {
    public HomeBindingBase(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
