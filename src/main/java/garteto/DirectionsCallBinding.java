/*
 * Data binding for a layout with call and navigation icons and two text views. It binds no
 * variables, so its only state is a dirty mask: invalidateAll sets it and then calls m(),
 * hasPendingBindings reads it, and executeBindings clears it. Each of these touches the mask under
 * the instance lock. A static table maps five layout view ids to indices 1 through 5.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

public final class DirectionsCallBinding extends BaseItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.iv_call, 1);
        // Indices follow insertion order, so each id keeps the index it is given here.
        DirectionsCallBinding.sViewsWithIds.put(R.id.iv_navigation, 2);
        DirectionsCallBinding.sViewsWithIds.put(R.id.tv_call, 3);
        DirectionsCallBinding.sViewsWithIds.put(R.id.view3, 4);
        DirectionsCallBinding.sViewsWithIds.put(R.id.tv_directions, 5);
    }

    @Override
    public final void executeBindings() {
        // Locks on the same object as hasPendingBindings and invalidateAll, so a clear cannot
        // interleave with a concurrent set or read of the mask.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // A zero mask means nothing is pending; any nonzero value, such as the 2 written by
            // invalidateAll, makes this return true.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Invalidation sets the flags to 2 before requesting a rebind, so hasPendingBindings() reports pending
            // work from then on.
            this.mDirtyFlags = 2L;
        }
        // Called after the lock is released, so m() runs without holding this binding's monitor.
        this.m();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are bound, so a field change never marks the binding dirty.
        return false;
    }

    public DirectionsCallBinding(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout constraintLayout, final ThemeImageView themeImageView, final ThemeImageView themeImageView2, final ThemeTextView themeTextView, final ThemeTextView themeTextView2) {
        super(bindingComponent, view, constraintLayout, themeImageView, themeImageView2, themeTextView, themeTextView2);
    }
}
