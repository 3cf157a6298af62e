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
    public final boolean k(final int n, final int n2, final Object o) {
        return false;
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void h() {
        synchronized (this) {
            // The dirty value is 2 here; g() tests only for non-zero, so any non-zero value means
            // a rebind is pending.
            mDirtyFlags = 2L;
        }
        this.m();
    }

    // Nothing is bound through expressions; only the dirty flags are cleared.
    @Override
    public final void d() {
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
