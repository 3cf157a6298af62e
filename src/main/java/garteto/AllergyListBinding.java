/*
 * Binding for the allergy list screen that tracks pending work as a single dirty bit. A static
 * table maps five layout view ids to small indices, and each invalidation path sets the bit under
 * the object's lock before asking for a rebind.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import com.ixrilix.cpp.R;

public final class AllergyListBinding extends BaseDataBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Holds only 0 or 0x1 here; nothing in this class clears it, so hasPendingBindings stays true
     * after the first invalidation.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.description, 1);
        sViewsWithIds.put(R.id.empty_list_msg, 2);
        sViewsWithIds.put(R.id.allergy_container, 3);
        sViewsWithIds.put(R.id.add_hint, 4);
        sViewsWithIds.put(R.id.ed_add_allergy, 5);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind sets the same bit again and schedules the binding pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        scheduleBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int flagBitField, Object data) {
        // Returning false means no observed field change ever triggers a rebind from this binding.
        return false;
    }

    public AllergyListBinding(int index, View view, Object res) {
        super(index, view, res);
    }
}
