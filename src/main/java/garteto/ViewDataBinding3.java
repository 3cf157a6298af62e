/*
 * Gives the binding classes a second base with the same behaviour as ViewDataBinding. Both
 * constructor argument orders reach the same library constructor.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

/** androidx.databinding.ViewDataBinding, under the binding classes' other name (see ViewDataBinding). */
public abstract class ViewDataBinding3 extends ViewDataBinding {
    protected ViewDataBinding3(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    protected ViewDataBinding3(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * j, mapBindings and mapViews all map the root's views through ViewDataBinding.mapBindings,
     * which passes no DataBindingComponent. A binding may call whichever of the three names it
     * uses.
     */
    public static Object[] j(View root, int numBindings, androidx.databinding.ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(root, numBindings, includes, viewsWithIds);
    }

    public static Object[] mapBindings(View root, int numBindings, androidx.databinding.ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(root, numBindings, includes, viewsWithIds);
    }

    public static Object[] mapViews(View root, int numBindings, androidx.databinding.ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(root, numBindings, includes, viewsWithIds);
    }

    /**
     * The library's safeUnbox gives false for a null Boolean.
     */
    public static boolean safeUnbox(Boolean value) {
        return ViewDataBinding.safeUnbox(value);
    }
}
