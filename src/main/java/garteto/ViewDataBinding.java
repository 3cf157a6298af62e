package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

/**
 * androidx.databinding.ViewDataBinding under the names the app's binding classes use. They call it
 * by two vocabularies: its own member names (executeBindings, hasPendingBindings, invalidateAll,
 * onFieldChange with the field id before the object) and short names (d, e, g, h, k, m, ...).
 * Each pair hands on to the other, so a binding overrides whichever name it uses.
 */
public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {
    /** The binding that includes this one, as the including binding's constructor sets it. */
    public androidx.databinding.ViewDataBinding z;

    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** mapBindings with no binding component. */
    public static Object[] j(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, includes, viewsWithIds);
    }

    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        androidx.databinding.ViewDataBinding.IncludedLayouts included = null;
        if (includes != null) {
            included = new androidx.databinding.ViewDataBinding.IncludedLayouts(includes.layouts.length);
            for (int i = 0; i < includes.layouts.length; i++) {
                if (includes.layouts[i] != null) {
                    included.setIncludes(i, includes.layouts[i], includes.indexes[i], includes.layoutIds[i]);
                }
            }
        }
        return mapBindings((DataBindingComponent) null, root, numBindings, included, viewsWithIds);
    }

    public static boolean o(Boolean value) {
        return safeUnbox(value);
    }

    public static int n(Integer value) {
        return safeUnbox(value);
    }

    public static boolean safeUnbox(Boolean value) {
        return androidx.databinding.ViewDataBinding.safeUnbox(value);
    }

    public static int safeUnbox(Integer value) {
        return androidx.databinding.ViewDataBinding.safeUnbox(value);
    }

    // executeBindings

    @Override
    protected void executeBindings() {
        d();
    }

    public void d() {
        clearDirtyFlags();
    }

    /** Clears the dirty flags of a binding that has no expressions to bind. */
    public void clearDirtyFlags() {
    }

    /** executePendingBindings. */
    public void e() {
        executePendingBindings();
    }

    // hasPendingBindings

    @Override
    public boolean hasPendingBindings() {
        return g();
    }

    public boolean g() {
        return hasPendingBindings();
    }

    // invalidateAll

    @Override
    public void invalidateAll() {
        h();
    }

    public void h() {
        requestRebind();
    }

    /** requestRebind of the library, also where a binding overrides requestRebind to mark itself dirty first. */
    public void m() {
        super.requestRebind();
    }

    // onFieldChange

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return k(localFieldId, fieldId, object);
    }

    public boolean k(int localFieldId, int fieldId, Object object) {
        return onFieldChange(localFieldId, fieldId, object);
    }

    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** notifyPropertyChanged. */
    public void c(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    /** setLifecycleOwner. */
    public void p(LifecycleOwner lifecycleOwner) {
        setLifecycleOwner(lifecycleOwner);
    }

    /** setRootTag. */
    public void q(View view) {
        setRootTag(view);
    }

    /** updateLiveDataRegistration. */
    public boolean r(int localFieldId, LiveData<?> observable) {
        return updateLiveDataRegistration(localFieldId, observable);
    }
}
