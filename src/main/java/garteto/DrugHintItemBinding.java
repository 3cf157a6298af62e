/*
 * Binding for a layout with no bound expressions. Its only mutable state is a dirty flag:
 * requestRebind sets it to 1, executeBindings clears it and hasPendingBindings reads it, each
 * under the instance lock. A static table maps four child view IDs to indexes. Field changes never
 * mark anything dirty.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

public final class DrugHintItemBinding extends DrugHintBinding {
    public static final SparseIntArray idToIndex;
    public long dirtyFlags;

    static {
        // Indexes start at 1 for tv_hint and run to 4 for iv_delete; no ID is mapped to 0.
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToIndex = sparseIntArray;
        sparseIntArray.put(R.id.tv_hint, 1);
        sparseIntArray.put(R.id.tv_drug_name, 2);
        sparseIntArray.put(R.id.divider, 3);
        sparseIntArray.put(R.id.iv_delete, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind is scheduled only after the flag is set and outside the lock, so the
        // scheduled pass sees pending bindings.
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Returns false for every field id, so observable changes never request a rebind.
        return false;
    }

    public DrugHintItemBinding(BindingComponent dataBindingComponent, View view, ConstraintLayout root, AppCompatImageView deleteIcon, IxriLixTextView hintTextView, IxriLixTextView drugText) {
        super(dataBindingComponent, view, root, deleteIcon, hintTextView, drugText);
    }
}
