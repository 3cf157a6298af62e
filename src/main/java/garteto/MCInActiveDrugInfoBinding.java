package garteto;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.views.component.MCInActiveDrugInfo;

/**
 * Binding for one drug info child view, with no bindable variables.
 */
public final class MCInActiveDrugInfoBinding extends BaseViewBinding {
    public long mDirtyFlags;
    /**
     * Maps the drug info component's id to binding slot 1.
     */
    public static final SparseIntArray viewIdMap;

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The dirty value is 2 here; hasPendingBindings() tests only for non-zero, so any non-zero value means
            // a rebind is pending.
            mDirtyFlags = 2L;
        }
        this.m();
    }

    // Nothing is bound through expressions; only the dirty flags are cleared.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public MCInActiveDrugInfoBinding(final DataBindingComponent bindingComponent, final View view, final MCInActiveDrugInfo mcInActiveDrugInfo) {
        super(bindingComponent, view, mcInActiveDrugInfo);
    }

    static {
        (viewIdMap = new SparseIntArray()).put(R.id.mcDrugInfo, 1);
    }
}
