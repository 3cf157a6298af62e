/*
 * Data binding for a layout with four view slots: a root RelativeLayout, a ConstraintLayout, an
 * included toolbar binding and a container found by id. It has no observed fields of its own. Its
 * dirty flag only records that a pass is due, and each pass clears the flag and hands the work to
 * the toolbar binding.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;

public final class HomeFragmentBinding2 extends ViewDataBinding {
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    public final ToolbarBinding toolbarBinding;

    static {
        IncludedLayouts includes = new IncludedLayouts(4);
        INCLUDES = includes;
        // The include is declared on slot 1, the ConstraintLayout, and its toolbar binding is
        // stored in slot 2.
        includes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // The container found by this id takes slot 3, which gives the four slots passed to
        // mapBindings.
        sparseIntArray.put(R.id.home_frag_container, 3);
    }

    public HomeFragmentBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(view, 4, INCLUDES, VIEW_IDS));
    }

    private HomeFragmentBinding2(View view, Object[] mapBindings) {
        super(0, view, null);
        // invalidateAll() below replaces this with 1, so construction ends with only bit 1 set.
        this.dirtyFlags = -1L;
        ((RelativeLayout) mapBindings[0]).setTag(null);
        ((ConstraintLayout) mapBindings[1]).setTag(null);
        toolbarBinding = (ToolbarBinding) mapBindings[2];
        // The included binding gets a reference back to this binding through its field z.
        if (toolbarBinding != null) {
            toolbarBinding.z = this;
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // This binding has no view updates of its own, so clearing the flag is all it does
            // before running the toolbar's bindings.
            this.dirtyFlags = 0L;
        }
        toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so the result is true when either
        // binding is dirty.
        if (!toolbarBinding.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        toolbarBinding.invalidateAll();
        m();
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        // No fields are observed here, so a change never marks this binding dirty.
        return false;
    }
}
