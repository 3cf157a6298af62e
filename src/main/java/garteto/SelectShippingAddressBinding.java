/*
 * Concrete binding for the shipping-address selection screen. It maps three view ids and an
 * included toolbar layout into a six-slot array and keeps the toolbar's binding as a child.
 * invalidateAll, executeBindings and hasPendingBindings act on this binding's own pendingFlags
 * under this object's lock and then on the toolbar binding. There are no variables or observed
 * fields, so a pass only clears the flags and runs the toolbar's pending bindings.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;

public final class SelectShippingAddressBinding extends ActivityShippingAddressListBinding {
    /**
     * Declares that slot 1, the LinearLayout, includes the toolbar layout, whose binding goes into
     * slot 2.
     */
    public static final IncludedLayouts includedLayouts;
    /**
     * Own views use slots 3 to 5. Slots 0 to 2 are the root, the LinearLayout and the toolbar
     * include.
     */
    public static final SparseIntArray viewIdMap;
    public final ToolbarBinding toolbarBinding;
    public long pendingFlags;

    static {
        (includedLayouts = new IncludedLayouts(6)).setIncludes(1, new String[] { "toolbar" }, new int[] { 2 }, new int[] { R.layout.toolbar });
        (viewIdMap = new SparseIntArray()).put(R.id.select_shipping_address, 3);
        SelectShippingAddressBinding.viewIdMap.put(R.id.recycler_view, 4);
        SelectShippingAddressBinding.viewIdMap.put(R.id.btn_apply, 5);
    }

    public SelectShippingAddressBinding(final View view) {
        // The array is built before the private constructor so that the RecyclerView in slot 4 can
        // reach the superclass constructor, which must be the first call.
        this(view, ViewDataBinding.mapBindings(view, 6, SelectShippingAddressBinding.includedLayouts, SelectShippingAddressBinding.viewIdMap));
    }

    private SelectShippingAddressBinding(final View view, final Object[] views) {
        super(null, view, (RecyclerView) views[4]);
        final ThemeButton themeButton = (ThemeButton) views[5];
        final IxriLixTextView ixriLixTextView = (IxriLixTextView) views[3];
        // -1 marks every bit as pending until invalidateAll() below sets it to 1.
        this.pendingFlags = -1L;
        ((RelativeLayout) views[0]).setTag((Object) null);
        ((LinearLayout) views[1]).setTag((Object) null);
        this.toolbarBinding = (ToolbarBinding) views[2];
        ViewDataBinding toolbar = this.toolbarBinding;
        if (toolbar != null) {
            toolbar.z = this;
        }
        this.setRootTag(view);
        // Also invalidates the toolbar binding, so both start out pending.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Own bits are cleared first, then the toolbar's pending work runs in the same pass.
            this.pendingFlags = 0L;
        }
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding's own bits are set. The toolbar is asked only when they are
            // zero.
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        // Marks the toolbar dirty too, so the next executeBindings pass refreshes it.
        this.toolbarBinding.invalidateAll();
        this.m();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Returns false for every field id because nothing is observed, so no change schedules a
        // rebind.
        return false;
    }
}
