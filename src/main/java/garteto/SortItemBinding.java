/*
 * Data binding for a sort-option row with no bound variables. It maps three id slots, keeps one
 * dirty bit under its lock, ignores field changes, and rebinds only when markDirty is called.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixrilix.cpp.R;

public final class SortItemBinding extends ViewBindingBase {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        SortItemBinding.viewIdMap.put(R.id.tv_sort_name, 1);
        SortItemBinding.viewIdMap.put(R.id.iv_tick_mark, 2);
        SortItemBinding.viewIdMap.put(R.id.divider, 3);
    }

    @Override
    public final void resetDirty() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void markDirty() {
        synchronized (this) {
            // Assigns bit 1 outright; with only one bit in use, this matches OR-ing it in.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        return false;
    }

    public SortItemBinding(final BindingComponent bindingComponent, final View view, final AppCompatImageView appCompatImageView, final AppCompatTextView appCompatTextView) {
        super(bindingComponent, view, appCompatImageView, appCompatTextView);
    }
}
