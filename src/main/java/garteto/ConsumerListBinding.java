/*
 * Binding class for a layout whose only mapped view is the consumer RecyclerView, registered at
 * slot 1. It binds no variables. invalidateAll sets a single dirty bit and requests a rebind,
 * executeBindings only clears the flags, and onFieldChange never reports a change. Pending
 * bindings therefore exist only between an invalidation and the next execute. Every read and write
 * of dirtyFlags is synchronized on the instance.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

public final class ConsumerListBinding extends ConsumerListLayoutBinding {

    public static final SparseIntArray VIEW_SPARSE_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_SPARSE_IDS = sparseIntArray;
        sparseIntArray.put(R.id.rv_consumer, 1);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    public ConsumerListBinding(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView) {
        super(dataBindingComponent, view, recyclerView);
    }
}
