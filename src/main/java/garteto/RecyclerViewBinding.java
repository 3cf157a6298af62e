/*
 * Data binding for a layout that holds one RecyclerView. The constructor collects the views by id
 * into slots, keeps the list, moves the binding onto the root's tag and marks every binding
 * pending. No variables are bound. After construction pendingFlags is 1 until executeBindings
 * clears it to 0, and hasPendingBindings reports that state. Every read and write of the flags is
 * synchronized on the binding.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

/**
 * Binding of R.layout.activity_payment_method, the payment method picker's list
 * (PaymentMethodListActivity): the list's RecyclerView; also of R.layout.fragment_pill_result
 * (PillResultFragment), which has the same list.
 */
public final class RecyclerViewBinding extends ViewDataBinding {
    /**
     * This maps view ids to slot indexes for mapBindings, putting the recycler view's id at index
     * 1.
     */
    public static final SparseIntArray viewIdMap;
    public final RecyclerView recyclerView;
    public long pendingFlags;

    static {
        (viewIdMap = new SparseIntArray()).put(R.id.recycler_view, 1);
    }

    public RecyclerViewBinding(final View view) {
        // Slots: 0 root, 1 the list.
        this(view, ViewDataBinding.mapBindings(view, 2, null, RecyclerViewBinding.viewIdMap));
    }

    private RecyclerViewBinding(final View view, final Object[] views) {
        super(0, view, null);
        this.recyclerView = (RecyclerView) views[1];
        // This starts as -1, and invalidateAll below then overwrites it with 1.
        this.pendingFlags = -1L;
        ((View) views[0]).setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        this.m();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing observable is bound, so no field change ever requests a rebind.
        return false;
    }
}
