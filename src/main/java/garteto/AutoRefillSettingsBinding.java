/*
 * Binds the auto-refill toggle row to an inflated view tree. The one-argument constructor maps the
 * tree by view id into seven slots, hands the root and four mapped views to the superclass, tags
 * the root and marks the binding dirty. Dirty state is dirtyFlags, read and written under the
 * instance lock. invalidateAll and requestRebind set it to 2 before scheduling a rebind, and
 * hasPendingBindings reports any non-zero value. onFieldChange always answers false, so no field
 * change triggers a rebind.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeSwitchCompat;
import com.ixrilix.cpp.R;

public final class AutoRefillSettingsBinding extends SwitchItemBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is not listed
     * because the constructor reads the root from it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.toggle_layout, 1);
        sViewsWithIds.put(R.id.divider1, 2);
        sViewsWithIds.put(R.id.switch_auto_refill_layout, 3);
        sViewsWithIds.put(R.id.switch_auto_refill, 4);
        sViewsWithIds.put(R.id.tv_auto_refill, 5);
        sViewsWithIds.put(R.id.divider2, 6);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    /** Binds an inflated R.layout.auto_refill: its root and the views of sViewsWithIds. */
    public AutoRefillSettingsBinding(final View view) {
        // Seven slots: the root at 0 plus the six ids in sViewsWithIds.
        this(view, mapBindings(view, 7, null, sViewsWithIds));
    }

    private AutoRefillSettingsBinding(final View view, final Object[] bindings) {
        super(null, view, (LinearLayout) bindings[0], (ThemeSwitchCompat) bindings[4], (RelativeLayout) bindings[3],
                (ConstraintLayout) bindings[1], (IxriLixTextView) bindings[5]);
        this.autoRefillContainer.setTag(null);
        setRootTag(view);
        // Runs last, so the rebind it schedules comes after the views are handed over and the root
        // is tagged.
        invalidateAll();
    }

    public AutoRefillSettingsBinding(final BindingComponent bindingComponent, final View view, final LinearLayout linearLayout,
            final ThemeSwitchCompat switchAutoRefill, final RelativeLayout relativeLayout,
            final ConstraintLayout constraintLayout, final IxriLixTextView autoRefillText) {
        super(bindingComponent, view, linearLayout, switchAutoRefill, relativeLayout, constraintLayout, autoRefillText);
    }
}
