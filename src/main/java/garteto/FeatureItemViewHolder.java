package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.cpp.R;

public final class FeatureItemViewHolder extends DashboardItemHolder {
    /**
     * Maps view ids to binding slots 1 to 3. Slot 0 is the root, hence the 4 slots passed to
     * ViewDataBinding.mapBindings.
     */
    public static final SparseIntArray VIEW_ID_INDEX;

    /**
     * -1 sets every bit, so hasPendingBindings() reports pending changes until executeBindings() clears them.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray arr = new SparseIntArray();
        VIEW_ID_INDEX = arr;
        arr.put(R.id.cb_feature_name, 1);
        arr.put(R.id.ivDrag, 2);
        arr.put(R.id.line2, 3);
    }

    public FeatureItemViewHolder(View root) {
        this(root, ViewDataBinding.mapBindings(root, 4, null, VIEW_ID_INDEX));
    }

    /**
     * Slots 1 and 2 are cast to match VIEW_ID_INDEX. Slot 3 (line2) is not kept here.
     */
    private FeatureItemViewHolder(View root, Object[] bindings) {
        super(null, root,
                (ThemeCheckBox) bindings[1],
                (AppCompatImageView) bindings[2]);

        ConstraintLayout root0 = (ConstraintLayout) bindings[0];
        root0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings() and invalidateAll() use for writes.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // m() runs after the lock is released.
        m();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int index) {
        // Always false: no field change marks this holder dirty.
        return false;
    }
}
