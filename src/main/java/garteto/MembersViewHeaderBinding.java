/*
 * Data binding for a members header whose only mapped view is its label. It binds no variables, so
 * its dirty flag only records that a rebind was requested.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrilix.cpp.R;

public final class MembersViewHeaderBinding extends MembersViewHeaderBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The label's id maps to slot 1 of the binding array.
        sparseIntArray.put(R.id.tv_members_view_header_label, 1);
    }

    public MembersViewHeaderBinding(BindingComponent bindingComponent, View view, RelativeLayout relativeLayout) {
        super(bindingComponent, view, relativeLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so execution only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAllFlags() {
        synchronized (this) {
            // A value of 1 makes hasPendingBindings report true until the next execution.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound, so no change ever asks for a rebind.
        return false;
    }
}
