package garteto;

import android.util.SparseIntArray;
import android.view.View;

/** androidx.databinding.ViewDataBinding, under the binding classes' other name (see ViewDataBinding). */
public abstract class x77 extends ViewDataBinding {
    protected x77(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    protected x77(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** mapBindings with no binding component. */
    public static Object[] j(View root, int numBindings, androidx.databinding.ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(root, numBindings, includes, viewsWithIds);
    }

    public static boolean o(Boolean value) {
        return ViewDataBinding.safeUnbox(value);
    }

    public static int n(Integer value) {
        return ViewDataBinding.safeUnbox(value);
    }
}
