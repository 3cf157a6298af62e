/*
 * Gives the binding classes a second base name for ViewDataBinding; each constructor hands its
 * arguments straight to the matching superclass constructor.
 */
package garteto;

import android.view.View;

/** androidx.databinding.ViewDataBinding, under the binding classes' other name (see ViewDataBinding). */
public abstract class BaseDataBinding extends ViewDataBinding {
    protected BaseDataBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    /**
     * Same, with the binding component first and the local field count last.
     */
    protected BaseDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
