/*
 * Data binding for a header whose root view is a ConstraintLayout, tracking pending work in one
 * dirty-flag field guarded by the instance lock. Marking dirty sets the flag to 1 and requests a
 * rebind, clearing resets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;

public final class HeaderBinding extends DashboardDependentSummaryBinding {
    /**
     * Maps the header's text view id and icon view id to binding indexes 1 and 2.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.tv_header, 1);
        viewIdMap.put(R.id.iv_header_icon, 2);
    }

    public HeaderBinding(BindingComponent bindingComponent, View view, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, constraintLayout);
    }

    /** Binds the header's root, a ConstraintLayout that is the header's shimmer layout too. */
    public HeaderBinding(BindingComponent bindingComponent, View view) {
        // The cast requires the root view to be a ConstraintLayout; after it, the tag is cleared,
        // the view is tagged as the binding root and everything is marked dirty.
        this(bindingComponent, view, (ConstraintLayout) view);
        view.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void markDirtyAndRequestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Reports every field change as unhandled by returning false.
        return false;
    }
}
