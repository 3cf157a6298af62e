/*
 * Binds the home fragment layout. It maps the inflated view tree into an array, keeps a reference
 * to the included toolbar's binding, and forwards binding work to it. Dirty tracking uses one flag
 * word, and executing, checking and invalidating each cover both this binding and the toolbar.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;

public final class HomeFragmentBinding extends BaseDataBinding {
    public long dirtyFlags;
    public final ToolbarBinding toolbarBinding;
    /**
     * Describes includes for a four-slot view array: slot 1 hosts the "toolbar" include, whose
     * binding is stored in slot 2.
     */
    public static final LayoutIncludes includedLayouts;
    /**
     * Maps the fragment container id to slot 3 so that mapBindings places that view there.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = new LayoutIncludes(4);
        HomeFragmentBinding.includedLayouts.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        HomeFragmentBinding.viewsWithIds.put(R.id.home_frag_container, 3);
    }

    public HomeFragmentBinding(View view) {
        super(0, view, null);
        // All bits set marks everything dirty before the first bind; invalidateAll below then sets
        // the word to 1.
        this.dirtyFlags = -1L;
        // Array length 4 must match the slot indexes used here: 0 root, 1 constraint layout, 2
        // toolbar binding, 3 container.
        Object[] bindings = BaseViewHolder2.mapBindings(view, 4, HomeFragmentBinding.includedLayouts, HomeFragmentBinding.viewsWithIds);
        FrameLayout homeFragContainer = (FrameLayout)bindings[3];
        ((RelativeLayout)bindings[0]).setTag(null);
        ((ConstraintLayout)bindings[1]).setTag(null);
        this.toolbarBinding = (ToolbarBinding)bindings[2];
        ToolbarBinding toolbar = this.toolbarBinding;
        // Links the toolbar back to this binding only when the include was found.
        if(toolbar != null) {
            toolbar.containingBinding = this;
        }
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the toolbar runs, so an invalidation
            // arriving after this point is kept for the next pass.
            this.dirtyFlags = 0L;
        }
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock; the toolbar is asked only when this
            // binding is clean.
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }
        if(this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The toolbar is invalidated before scheduling, so both bindings refresh in the
            // same pass.
            this.dirtyFlags = 1L;
        }
        this.toolbarBinding.invalidateAll();
        this.scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }
}
