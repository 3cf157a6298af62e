/*
 * Data-binding holder for a pharmacy cost card layout with no bound variables. It maps twelve view
 * ids to indices and treats any invalidation as a full rebind.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilix.cpp.R;

public final class PharmacyCostCardBinding extends ViewHolderBase {
    /**
     * Maps each static view id to its slot index, from 1 through 12.
     */
    public static final SparseIntArray VIEW_INDICES;
    /**
     * A value of 2 marks a pending rebind and 0 means nothing is pending. In this class it is read
     * and written only while holding the object's lock.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDICES = sparseIntArray;
        sparseIntArray.put(R.id.ixriLixTextView2, 1);
        sparseIntArray.put(R.id.imageView4, 2);
        sparseIntArray.put(R.id.divider, 3);
        sparseIntArray.put(R.id.ixriLixTextView4, 4);
        sparseIntArray.put(R.id.current_pay, 5);
        sparseIntArray.put(R.id.divider2, 6);
        sparseIntArray.put(R.id.ixriLixTextView5, 7);
        sparseIntArray.put(R.id.lowest_pay, 8);
        sparseIntArray.put(R.id.txt_pharmacy, 9);
        sparseIntArray.put(R.id.best_pharmacy_name, 10);
        sparseIntArray.put(R.id.divider3, 11);
        sparseIntArray.put(R.id.view_more, 12);
    }

    public PharmacyCostCardBinding(BindingComponent bindingComponent, View view, ViewGroup viewGroup) {
        super(bindingComponent, view, viewGroup);
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // requestRebind sets the same flag again before it schedules the bindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        scheduleBindings();
    }
}
