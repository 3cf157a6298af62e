/*
 * Data binding for a quantity and day-supply widget made of a root constraint layout, an included
 * footer binding and a refresh image. The static tables give mapBindings slot 1 for the included
 * footer layout and slot 2 for the refresh view id. A long of dirty flags, guarded by the instance
 * lock, records pending work. invalidateAll marks everything and cascades to the footer, while
 * onFieldChange marks footer changes. executeBindings consumes the flags, writes the two caps
 * labels when needed and then flushes the footer.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.theme.ThemeImageViewStateBased;
import com.ixrilix.cpp.R;

public final class DpcQuantityDaysBinding extends DataBinderBase {

    public static final IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        IncludedLayouts includedLayouts2 = new IncludedLayouts(3);
        includedLayouts = includedLayouts2;
        includedLayouts2.setIncludes(0, new String[]{"dpc_quantity_days"}, new int[]{1}, new int[]{R.layout.dpc_quantity_days});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.ic_refresh, 2);
    }

    /**
     * Binds an inflated R.layout.dpc_quantity_day_supply_widget: the root (slot 0), the included
     * footer (slot 1) and the refresh image (slot 2).
     */
    public DpcQuantityDaysBinding(View view) {
        this(view, mapBindings(view, 3, includedLayouts, viewIndexMap));
    }

    private DpcQuantityDaysBinding(View view, Object[] bindings) {
        this(null, view, (ConstraintLayout) bindings[0], (ThemeImageViewStateBased) bindings[2], (IncludeDpcFooterBinding) bindings[1]);
        this.rootLayout.setTag(null);
        setContainedBinding(this.footer);
        setRootTag(view);
        invalidateAll();
    }

    public DpcQuantityDaysBinding(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, ThemeImageViewStateBased themeImageViewStateBased, IncludeDpcFooterBinding includeDpcFooterBinding) {
        super(dataBindingComponent, view, constraintLayout, themeImageViewStateBased, includeDpcFooterBinding);
    }

    @Override
    public final void executeBindings() {
        long j;
        // Flags are read and reset under the lock, so a change that arrives during the rest of the
        // pass sets new bits for the next pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only after invalidateAll() sets bit 2 are the label strings pushed to the footer; bit 1 alone just
        // reruns the footer's own pass.
        if ((j & 2) != 0) {
            this.footer.setDaySupplyText(getRoot().getResources().getString(R.string.day_supply_caps));
            this.footer.setQuantityText(getRoot().getResources().getString(R.string.quantity_caps));
        }
        this.footer.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the footer counts as pending here too, even when no local flag is
        // set.
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The footer is invalidated as well, so its own bindings rerun on the next pass.
        this.footer.invalidateAll();
        m();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0, the footer, is observed; its change id 0 sets bit 1 and reports a
        // change, and any other field or id is ignored.
        if (i == 0) {
            IncludeDpcFooterBinding includeDpcFooterBinding = (IncludeDpcFooterBinding) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
