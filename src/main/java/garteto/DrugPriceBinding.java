/*
 * Data binding for a drug price row with no bound variables. Any invalidation only sets a dirty
 * bit and schedules a rebind, and field changes are ignored.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import com.ixrilix.cpp.R;

public final class DrugPriceBinding extends BaseDataBinding {
    // Layout view ids mapped to their binding indexes
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Read and written under this object's monitor; any nonzero value reports pending bindings.
     */
    public long dirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind sets the same flag again and then schedules bindings, after the lock is
        // released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        scheduleBindings();
    }

    public DrugPriceBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Returning false reports that no observed field change needs a rebind.
        return false;
    }

    static {
        VIEW_IDS.put(R.id.drug_name, 1);
        VIEW_IDS.put(R.id.divider, 2);
        VIEW_IDS.put(R.id.ixriLixTextView8, 3);
        VIEW_IDS.put(R.id.pharmacy_name, 4);
        VIEW_IDS.put(R.id.ixriLixTextView10, 5);
        VIEW_IDS.put(R.id.buy_price, 6);
        VIEW_IDS.put(R.id.txt_price_compare, 7);
        VIEW_IDS.put(R.id.ixriLixTextView11, 8);
        VIEW_IDS.put(R.id.saved_price, 9);
    }
}
