/*
 * Data binding for an allergy container layout that binds no variables: its dirty flag is only
 * ever 0 or 1. invalidateAll sets it to 1 before requesting a rebind, and executeBindings clears
 * it without writing to any view.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import com.ixrilix.cpp.R;

public final class AllergyContainerBinding extends BaseDataBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(R.id.description, 1);
        ids.put(R.id.selected_allergy_container, 2);
        ids.put(R.id.allergy_container, 3);
    }

    @Override
    public final void executeBindings() {
        // Locking here matches hasPendingBindings and invalidateAll, so a flag raised on another
        // thread is either seen whole or cleared whole.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            boolean b = mDirtyFlags != 0;
            return b;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int objectIndex, Object object) {
        return false;
    }

    public AllergyContainerBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
