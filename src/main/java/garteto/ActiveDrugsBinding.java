/*
 * Data-binding class for a layout holding a no-result text view, a recycler view and an add-drug
 * component, all handed up to BindingBase. Pending work is tracked in one dirtyFlags word guarded
 * by the object's own monitor, and the static table records which view ids the binding tracks.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.AddDrugComponent;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

public final class ActiveDrugsBinding extends BindingBase {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public ActiveDrugsBinding(BindingComponent bindingComponent, View view, AddDrugComponent addDrugComponent, RecyclerView recyclerView, IxriLixTextView ixriLixTextView) {
        super(bindingComponent, view, addDrugComponent, recyclerView, ixriLixTextView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the word to 1 marks everything dirty; the rebind is requested only after the
            // lock is released.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, int n2, Object object) {
        // No field is observed, so a field change never marks the binding dirty.
        return false;
    }

    static {
        viewsWithIds = new SparseIntArray();
        ActiveDrugsBinding.viewsWithIds.put(R.id.tv_no_result, 1);
        ActiveDrugsBinding.viewsWithIds.put(R.id.rv_active, 2);
        ActiveDrugsBinding.viewsWithIds.put(R.id.add_drug_component, 3);
    }
}
