/*
 * Data binding for the sort-by sheet. The id table maps five views to slots 1 to 5, and the
 * root-taking constructor looks them up and passes the list, title and cancel views to the parent.
 * Dirty state is one long guarded by the instance lock: marking it dirty schedules a rebind, and
 * clearing only resets it, since there are no expressions to apply.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

public final class SortByBinding extends VaccineSortByFragmentBinding {
    /**
     * Zero means nothing is pending; markDirty sets it to 1.
     */
    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cl_root_header, 1);
        sparseIntArray.put(R.id.tv_cancel, 2);
        sparseIntArray.put(R.id.tv_title, 3);
        sparseIntArray.put(R.id.divider, 4);
        sparseIntArray.put(R.id.rv_sort_by, 5);
    }

    public SortByBinding(BindingComponent bindingComponent, View view, RecyclerView recyclerView, ThemeTextView themeTextView, IxriLixTextView ixriLixTextView) {
        super(bindingComponent, view, recyclerView, themeTextView, ixriLixTextView);
    }

    /** Binds the inflated layout: its views are looked up by the ids of sViewsWithIds. */
    public SortByBinding(BindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, and 1 to 5 are the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(root, 6, null, sViewsWithIds));
    }

    private SortByBinding(BindingComponent bindingComponent, View root, Object[] views) {
        // Only slots 5, 3 and 2 reach the parent. The header, the divider and the root slot are
        // looked up but not kept.
        this(bindingComponent, root, (RecyclerView) views[5], (ThemeTextView) views[3], (IxriLixTextView) views[2]);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The rebind is scheduled after the flag is set, so the scheduled pass sees pending work.
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
