package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * androidx.databinding.ViewDataBinding under the names the app's binding classes use. They call it
 * by several vocabularies: its own member names (executeBindings, hasPendingBindings, invalidateAll,
 * onFieldChange with the field id before the object), the short name m and
 * other long names (markDirty, hasPendingUpdates, scheduleRebind, ...). A binding overrides
 * whichever name it uses; the others hand on to it.
 */
public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The binding that includes this one, as the including binding's constructor sets it (under
     * one of these names); this binding's rebinds are scheduled through it, as the library does.
     */
    public ViewDataBinding z;
    public ViewDataBinding containingBinding;
    public ViewDataBinding mContainingBinding;
    public ViewDataBinding owner;

    /** The root view again, under the name other binding classes read (the library's is private). */
    public final View mRoot;

    /**
     * ViewDataBinding.IncludedLayouts with the names the binding classes call; in the binding
     * classes it takes the place of the library's.
     */
    public static class IncludedLayouts extends androidx.databinding.ViewDataBinding.IncludedLayouts {
        public IncludedLayouts(int bindingCount) {
            super(bindingCount);
        }
    }

    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
        this.mRoot = root;
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.mRoot = root;
    }

    public static Object[] mapBindings(View root, int numBindings, androidx.databinding.ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings((DataBindingComponent) null, root, numBindings, includes, viewsWithIds);
    }

    public static boolean safeUnbox(Boolean value) {
        return androidx.databinding.ViewDataBinding.safeUnbox(value);
    }

    public static int safeUnbox(Integer value) {
        return androidx.databinding.ViewDataBinding.safeUnbox(value);
    }

    // The binding classes override one name of each of these members and call any of them. Each
    // name not overridden hands on to the next name of its ring until one that is overridden
    // answers; a walk that comes back to where it began takes the ring's plain answer.

    private static final int EXECUTE = 0;
    private static final int PENDING = 1;
    private static final int INVALIDATE = 2;
    private static final int FIELD = 3;

    /** Per ring, the name a walk began at, or -1. */
    private final int[] ringStart = {-1, -1, -1, -1};

    private boolean cameBack(int ring, int name) {
        if (ringStart[ring] == name) {
            return true;
        }
        if (ringStart[ring] == -1) {
            ringStart[ring] = name;
        }
        return false;
    }

    private void leave(int ring, int name) {
        if (ringStart[ring] == name) {
            ringStart[ring] = -1;
        }
    }

    // executeBindings: executeBindings, clearDirtyFlags, resetDirty, clearFlags, resetDirtyFlags,
    // clearPendingBindings (the last five by bindings that bind no expression but clear their flags).

    @Override
    protected void executeBindings() {
        if (cameBack(EXECUTE, 0)) {
            return;
        }
        try {
            clearDirtyFlags();
        } finally {
            leave(EXECUTE, 0);
        }
    }

    public void clearDirtyFlags() {
        if (cameBack(EXECUTE, 2)) {
            return;
        }
        try {
            resetDirty();
        } finally {
            leave(EXECUTE, 2);
        }
    }

    public void resetDirty() {
        if (cameBack(EXECUTE, 3)) {
            return;
        }
        try {
            clearFlags();
        } finally {
            leave(EXECUTE, 3);
        }
    }

    public void clearFlags() {
        if (cameBack(EXECUTE, 4)) {
            return;
        }
        try {
            resetDirtyFlags();
        } finally {
            leave(EXECUTE, 4);
        }
    }

    public void resetDirtyFlags() {
        if (cameBack(EXECUTE, 5)) {
            return;
        }
        try {
            clearPendingBindings();
        } finally {
            leave(EXECUTE, 5);
        }
    }

    public void clearPendingBindings() {
        if (cameBack(EXECUTE, 6)) {
            return;
        }
        try {
            executeBindings();
        } finally {
            leave(EXECUTE, 6);
        }
    }

    /**
     * Runs this binding's pending bindings, an included one's too: the bindings call this name
     * for the generated code's executeBindingsOn(include) in their executeBindings, where the
     * library's would hand an included binding's call to its container, which is executing then
     * and only schedules another pass (a rebind every frame).
     */
    @Override
    public void executePendingBindings() {
        executeBindingsOn(this);
    }

    // hasPendingBindings: hasPendingBindings, hasPendingUpdates, hasDirtyFlags.

    @Override
    public boolean hasPendingBindings() {
        if (cameBack(PENDING, 0)) {
            return false;
        }
        try {
            return hasPendingUpdates();
        } finally {
            leave(PENDING, 0);
        }
    }

    public boolean hasPendingUpdates() {
        if (cameBack(PENDING, 2)) {
            return false;
        }
        try {
            return hasDirtyFlags();
        } finally {
            leave(PENDING, 2);
        }
    }

    public boolean hasDirtyFlags() {
        if (cameBack(PENDING, 3)) {
            return false;
        }
        try {
            return hasPendingBindings();
        } finally {
            leave(PENDING, 3);
        }
    }

    // invalidateAll: invalidateAll, markDirty, invalidateAllFlags; with none of them overridden,
    // requestRebind (which some bindings override to mark themselves dirty before they schedule).

    @Override
    public void invalidateAll() {
        if (cameBack(INVALIDATE, 0)) {
            requestRebind();
            return;
        }
        try {
            markDirty();
        } finally {
            leave(INVALIDATE, 0);
        }
    }

    public void markDirty() {
        if (cameBack(INVALIDATE, 2)) {
            requestRebind();
            return;
        }
        try {
            invalidateAllFlags();
        } finally {
            leave(INVALIDATE, 2);
        }
    }

    public void invalidateAllFlags() {
        if (cameBack(INVALIDATE, 3)) {
            requestRebind();
            return;
        }
        try {
            invalidateAll();
        } finally {
            leave(INVALIDATE, 3);
        }
    }

    private ViewDataBinding container() {
        return z != null ? z : containingBinding != null ? containingBinding : mContainingBinding != null ? mContainingBinding : owner;
    }

    /** Schedules the bindings (the library's requestRebind), through the including binding if any. */
    @Override
    public void requestRebind() {
        ViewDataBinding container = container();
        if (container != null) {
            container.requestRebind();
        } else {
            super.requestRebind();
        }
    }

    /** Schedules the bindings, also where a binding overrides requestRebind to mark itself dirty first. */
    public void m() {
        ViewDataBinding container = container();
        if (container != null) {
            container.requestRebind();
        } else {
            super.requestRebind();
        }
    }

    /** m. */
    public void scheduleRebind() {
        m();
    }

    /** m. */
    public void scheduleBindings() {
        m();
    }

    // onFieldChange: the library's (field id after the object), then onFieldChange and
    // handleFieldChange with the field id before the object.

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (cameBack(FIELD, 0)) {
            return false;
        }
        try {
            return onFieldChange(localFieldId, fieldId, object);
        } finally {
            leave(FIELD, 0);
        }
    }

    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (cameBack(FIELD, 2)) {
            return false;
        }
        try {
            return handleFieldChange(localFieldId, fieldId, object);
        } finally {
            leave(FIELD, 2);
        }
    }

    public boolean handleFieldChange(int localFieldId, int fieldId, Object object) {
        if (cameBack(FIELD, 3)) {
            return false;
        }
        try {
            return onFieldChange(localFieldId, object, fieldId);
        } finally {
            leave(FIELD, 3);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** setRootTag. */
    public void setRootView(View view) {
        setRootTag(view);
    }
}
