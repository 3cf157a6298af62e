/*
 * Binds a layout that includes two nested bindings, a DpcItemWidgetBinding in slot 1 and a
 * DpcOverviewIconBinding in slot 2, and forwards each lifecycle call to both. The binding counts
 * as pending if its own dirtyFlags are nonzero or either include has work. A field change reported
 * for the widget include sets bit 1.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

public final class DpcItemsBinding
extends ViewHolderBase {
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(5);
    public static final SparseIntArray viewIdMap;
    /**
     * Bit 1 comes from onFieldChange, invalidateAll writes 16, and executeBindings zeroes the
     * whole value.
     */
    public long dirtyFlags;
    public final DpcOverviewIconBinding overviewIconBinding;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        ((DpcItemWidgetBinding) this.payload).executePendingBindings();
        this.overviewIconBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            long l = this.dirtyFlags;
            boolean bl2 = l != 0L;
            if (bl2) {
                return true;
            }
        }
        // The includes are checked only after the lock is released.
        if (((DpcItemWidgetBinding) this.payload).hasPendingBindings()) return true;
        if (this.overviewIconBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        ((DpcItemWidgetBinding) this.payload).invalidateAll();
        this.overviewIconBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, int n2, Object object) {
        boolean bl = false;
        // Only field id 0 with local field id 0 is handled; any other pair returns false and
        // leaves the flags unchanged.
        if (n != 0) return bl;
        DpcItemWidgetBinding dpcItemWidgetBinding = (DpcItemWidgetBinding) object;
        if (n2 != 0) return bl;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    public DpcItemsBinding(View view) {
        // mapBindings fills 5 slots: 0 is the root, 1 and 2 are the includes, and 3 and 4 come
        // from viewIdMap.
        this(view, BaseViewHolder2.mapBindings(view, 5, includedLayouts, viewIdMap));
    }

    private DpcItemsBinding(View view, Object[] objectArray) {
        super(null, view, (DpcItemWidgetBinding) objectArray[1]);
        // The -1 holds only until invalidateAll at the end of this constructor sets 16.
        this.dirtyFlags = -1L;
        BaseViewHolder2 widgetBinding = (DpcItemWidgetBinding) this.payload;
        // Setting owner links each include back to this binding; each include is null-checked
        // before its owner is set.
        if (widgetBinding != null) {
            widgetBinding.owner = this;
        }
        ((ConstraintLayout) objectArray[0]).setTag(null);
        this.overviewIconBinding = (DpcOverviewIconBinding) objectArray[2];
        if (this.overviewIconBinding != null) {
            this.overviewIconBinding.owner = this;
        }
        this.setRootTag(view);
        this.invalidateAll();
    }

    static {
        // Both includes sit under slot 0, the root, at slots 1 and 2, in the same order as their
        // layout names and layout ids.
        includedLayouts.setIncludes(0, new String[]{"dpc_item_widget", "dpc_overview_icon"}, new int[]{1, 2},
                new int[]{R.layout.dpc_item_widget, R.layout.dpc_overview_icon});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_selected_location, 3);
        viewIdMap.put(R.id.divider, 4);
    }
}
