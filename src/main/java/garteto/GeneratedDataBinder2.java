package garteto;

import android.util.SparseIntArray;
import android.view.View;

/**
 * androidx.databinding.ViewDataBinding, under the binding classes' other name (see ViewDataBinding): a BaseViewHolder2, the
 * same class under its list rows' name, so a list (BindingListAdapter) takes its rows (the pill colour picker's).
 */
public abstract class GeneratedDataBinder2 extends BaseViewHolder2 {
    protected GeneratedDataBinder2(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    /** mapBindings with no binding component. */
    public static Object[] bindViews(View root, int numBindings, androidx.databinding.ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(root, numBindings, includes, viewsWithIds);
    }
}
