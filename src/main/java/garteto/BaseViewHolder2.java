package garteto;

import android.view.View;

/**
 * androidx.databinding.ViewDataBinding, under the binding classes' other name (see
 * ViewDataBinding, whose statics mapBindings, j, o and safeUnbox callers reach through this name).
 */
public abstract class BaseViewHolder2 extends ViewDataBinding {
    protected BaseViewHolder2(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    /** safeUnbox: false for null. */
    public static boolean unboxBoolean(Boolean value) {
        return ViewDataBinding.safeUnbox(value);
    }

    /** safeUnbox: 0 for null. */
    public static int unboxInt(Integer value) {
        return ViewDataBinding.safeUnbox(value);
    }
}
