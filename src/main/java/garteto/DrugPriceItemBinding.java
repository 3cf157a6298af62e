/*
 * Data binding class for a layout showing a drug name, quantity and days, with search, refresh,
 * filter and map icons. It maps sixteen views by id and passes ten of them to
 * CollapsedLocalPriceBinding. A single dirty bit records whether a rebind is pending. No fields
 * are observed, so rebinds come only from invalidateAll, requestRebind and the view constructor.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeImageView;

public final class DrugPriceItemBinding extends CollapsedLocalPriceBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for the
     * root, so the mapped slots run from 1 to 16.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Set to 1 by invalidateAll and requestRebind; any nonzero value makes hasPendingBindings
     * return true.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(com.ixrilix.cpp.R.id.cl_drug_name, 1);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.iv_search, 2);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.tv_drug_name, 3);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.divider, 4);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.cl_content_root, 5);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.cl_qty, 6);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.tb_qty_label, 7);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.tv_qty, 8);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.label_divider, 9);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.cl_days, 10);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.tv_days_label, 11);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.tv_days, 12);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.iv_refresh, 13);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.iv_filter, 14);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.iv_map, 15);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.bottom_divider, 16);
    }

    @Override
    public final void invalidateAll() {
        // Sets the dirty bit and requests a rebind, so hasPendingBindings reports true afterwards.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != (long)0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void requestRebind() {
        // The flag is set under the instance lock, the same lock hasPendingBindings reads it
        // under. The rebind is then scheduled outside the lock.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // Returns false for every field, so no observable change marks this binding dirty.
        return false;
    }

    public DrugPriceItemBinding(final View view) {
        // Uses 17 slots: the root at slot 0 plus the 16 mapped ids.
        this(view, mapBindings(view, 17, null, sViewsWithIds));
    }

    private DrugPriceItemBinding(final View view, final Object[] bindings) {
        // Slots follow sViewsWithIds: cl_drug_name, cl_content_root, cl_qty, cl_days, iv_refresh,
        // iv_filter, iv_map, tv_drug_name, tv_qty, tv_days.
        super(null, view, (ConstraintLayout)bindings[1], (LinearLayout)bindings[5], (ConstraintLayout)bindings[6],
                (LinearLayout)bindings[10], (ThemeImageView)bindings[13], (ThemeImageView)bindings[14],
                (ThemeImageView)bindings[15], (IxriLixTextView)bindings[3], (IxriLixTextView)bindings[8],
                (IxriLixTextView)bindings[12]);
        ((LinearLayout)bindings[0]).setTag(null);
        // The root view's tag is cleared and then set by setRootTag. A first rebind is requested,
        // so the binding reports pending bindings from the start.
        this.setRootTag(view);
        this.requestRebind();
    }

    /**
     * Passes ready views straight to the superclass, with no id lookup, tag setup or rebind
     * request.
     */
    public DrugPriceItemBinding(final BindingComponent bindingComponent, final View view, final ConstraintLayout constraintLayout, final LinearLayout linearLayout, final ConstraintLayout constraintLayout2, final LinearLayout linearLayout2, final ThemeImageView themeImageView, final ThemeImageView themeImageView2, final ThemeImageView themeImageView3, final IxriLixTextView ixriLixTextView, final IxriLixTextView ixriLixTextView2, final IxriLixTextView ixriLixTextView3) {
        super(bindingComponent, view, constraintLayout, linearLayout, constraintLayout2, linearLayout2, themeImageView, themeImageView2, themeImageView3, ixriLixTextView, ixriLixTextView2, ixriLixTextView3);
    }
}
