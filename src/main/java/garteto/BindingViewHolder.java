package garteto;

import android.view.View;

/** androidx.databinding.ViewDataBinding, under the binding classes' other name (see ViewDataBinding). */
public abstract class BindingViewHolder extends ViewDataBinding {
    protected BindingViewHolder(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
