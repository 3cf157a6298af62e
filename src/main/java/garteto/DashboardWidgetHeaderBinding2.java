/*
 * Data binding for a header layout with no bound variables. It maps four view ids to binding
 * slots, clears the root's tag, tags the root, and tracks a single dirty bit under a lock on this.
 * executeBindings only clears that bit.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;

public final class DashboardWidgetHeaderBinding2 extends BaseDataBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.header_name, 1);
        sparseIntArray.put(R.id.icon_header, 2);
        sparseIntArray.put(R.id.dashboard_widgetheader_bottom_line, 3);
        sparseIntArray.put(R.id.dummy_skeleton_display_filler, 4);
    }

    public DashboardWidgetHeaderBinding2(View view) {
        // The layout has five slots: the ConstraintLayout root in slot 0 and the four ids in slots
        // 1 to 4.
        this(view, LayoutBinding.mapBindings(view, 5, null, VIEWS_WITH_IDS));
    }

    private DashboardWidgetHeaderBinding2(View view, Object[] objArr) {
        super(0, view, null);
        // All bits are set until invalidateAll, which runs at the end of the constructor, replaces
        // them with 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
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
            // This stays true from invalidateAll until the next executeBindings.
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
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // There are no observable fields, so a field change never marks this binding dirty.
        return false;
    }
}
