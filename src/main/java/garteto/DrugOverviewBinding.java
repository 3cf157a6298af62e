/*
 * Binding for a screen with a LinearLayout root, an included toolbar and a FrameLayout container.
 * It has no variables of its own. Its dirty flag, pending check and invalidation each also cover
 * the toolbar binding, so one rebind of this binding refreshes the child as well.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixrilix.cpp.R;

public final class DrugOverviewBinding extends BaseDataBinding {
    /**
     * Three slots: 0 is the root, 1 the included toolbar, 2 the container.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(3);
    public static final SparseIntArray viewIdToIndex;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1;

    public final ToolbarBinding toolbar;

    static {
        IncludedLayouts includedLayouts2 = includedLayouts;
        // The layout at slot 0 includes the toolbar layout, tagged toolbar, at slot 1.
        includedLayouts2.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.drug_overview_container, 2);
    }

    public DrugOverviewBinding(View root) {
        super(0, root, null);
        // Returns one entry per slot, filled from the include table and the id table.
        Object[] bindings = mapBindings(root, 3, includedLayouts, viewIdToIndex);
        FrameLayout container = (FrameLayout) bindings[2];
        this.toolbar = (ToolbarBinding) bindings[1];
        if (this.toolbar != null) {
            // Links the toolbar binding back to this one.
            this.toolbar.owner = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // This binding's flag carries no data, so the pass only runs the toolbar's pending
        // bindings.
        this.toolbar.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Invalidates the child too, so a full rebind reaches the toolbar's views.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int localFieldId, Object obj) {
        return false;
    }
}
