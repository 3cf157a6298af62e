/*
 * Data binding for a layout that holds a recycler view. The timestamp field works as a pending
 * flag: invalidateAll sets it to 1, executePendingBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollTimingTask extends BaseViewHolder2 {
    public long timestamp;
    public final RecyclerView recyclerView;

    public ScrollTimingTask(BindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        super(0, view, bindingComponent);
        this.recyclerView = recyclerView;
    }

    /** The binding of fragment_banner, as DataBindingUtil builds it from the layout's root. */
    public ScrollTimingTask(View view) {
        // The recycler view is found by id in the given root before the binding stores it.
        // setRootTag then links the root to this binding, and invalidateAll schedules the first
        // rebind.
        this((BindingComponent) null, view, (RecyclerView) view.findViewById(com.ixrilix.cpp.R.id.recycler_view));
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executePendingBindings() {
        // Locked on this, as in hasPendingBindings and invalidateAll, so the flag is read and
        // written under one lock.
        synchronized (this) {
            this.timestamp = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.timestamp != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.timestamp = 1L;
        }
        requestRebind();
    }

    /**
     * Returns false for every field id, so no observed field change ever triggers a rebind.
     */
    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
