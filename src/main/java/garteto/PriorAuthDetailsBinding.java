/*
 * Binding for the prior-authorization details screen. The layout has 29 slots: a RelativeLayout
 * root, a second RelativeLayout holding the toolbar and filter includes, a FrameLayout, and 24
 * id-mapped views. The constructor hands the views to the base class, links both included bindings
 * back to this one, clears the view tags and invalidates everything. Dirty bits are read and
 * cleared under a lock on this, and executeBindings turns them into two visibility changes before
 * running both child bindings.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

public final class PriorAuthDetailsBinding extends PriorAuthDetailsBindingBase {

    public static final IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEWS_WITH_IDS;
    public long mDirtyFlags;

    public final ToolbarBinding mboundView1;

    static {
        // The include table has one entry per slot, matching the 29 passed to mapBindings.
        IncludedLayouts includedLayouts = new IncludedLayouts(29);
        INCLUDES = includedLayouts;
        // The toolbar and content_dpc_filter layouts are included under slot 1 and land in slots 3
        // and 4.
        includedLayouts.setIncludes(1, new String[]{"toolbar", "content_dpc_filter"}, new int[]{3, 4}, new int[]{R.layout.toolbar, R.layout.content_dpc_filter});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Ids fill slots 5 to 28. Slots 0 to 4 are the roots and includes described above.
        sparseIntArray.put(R.id.prior_auth_details_scrollview, 5);
        sparseIntArray.put(R.id.linearLayout, 6);
        sparseIntArray.put(R.id.drug_title_label, 7);
        sparseIntArray.put(R.id.pa_sub_state_label, 8);
        sparseIntArray.put(R.id.drug_gen_name, 9);
        sparseIntArray.put(R.id.divider, 10);
        sparseIntArray.put(R.id.refill_count_label, 11);
        sparseIntArray.put(R.id.exp_days_lbl, 12);
        sparseIntArray.put(R.id.drug_category_lbl, 13);
        sparseIntArray.put(R.id.drug_category_value, 14);
        sparseIntArray.put(R.id.pa_label, 15);
        sparseIntArray.put(R.id.pa_value, 16);
        sparseIntArray.put(R.id.pa_phy_lbl, 17);
        sparseIntArray.put(R.id.pa_phy_value, 18);
        sparseIntArray.put(R.id.date_value, 19);
        sparseIntArray.put(R.id.status_desc, 20);
        sparseIntArray.put(R.id.view, 21);
        sparseIntArray.put(R.id.approved_date_lbl, 22);
        sparseIntArray.put(R.id.approved_date_val, 23);
        sparseIntArray.put(R.id.eff_date_lbl, 24);
        sparseIntArray.put(R.id.eff_date_val, 25);
        sparseIntArray.put(R.id.exp_date_lbl, 26);
        sparseIntArray.put(R.id.exp_date_val, 27);
        sparseIntArray.put(R.id.cta_btn, 28);
    }

    public PriorAuthDetailsBinding(View view) {
        this(view, LayoutBinding.mapBindings(view, 29, INCLUDES, VIEWS_WITH_IDS));
    }

    private PriorAuthDetailsBinding(View view, Object[] objArr) {
        // Slots 22, 23 and 28 are passed first. The order follows the base constructor's
        // parameters, not the slot numbers.
        super(null, view, (IxriLixTextView) objArr[22], (IxriLixTextView) objArr[23], (ThemeButton) objArr[28], (IxriLixTextView) objArr[19], (IxriLixTextView) objArr[14], (IxriLixTextView) objArr[9], (ThemeTextView) objArr[7], (ContentDpcFilterBinding) objArr[4], (IxriLixTextView) objArr[24], (IxriLixTextView) objArr[25], (IxriLixTextView) objArr[26], (IxriLixTextView) objArr[27], (IxriLixTextView) objArr[12], (FrameLayout) objArr[2], (IxriLixTextView) objArr[18], (IxriLixTextView) objArr[8], (IxriLixTextView) objArr[16], (IxriLixTextView) objArr[11], (IxriLixTextView) objArr[20]);
        this.mDirtyFlags = -1L;
        // When the base class holds a filter binding, that binding is told that this binding
        // contains it.
        ContentDpcFilterBinding filterBinding = this.mboundView0;
        if (filterBinding != null) {
            filterBinding.containingBinding = this;
        }
        this.filterLayout.setTag(null);
        ((RelativeLayout) objArr[0]).setTag(null);
        ((RelativeLayout) objArr[1]).setTag(null);
        // The toolbar include comes from slot 3 and is kept on this class rather than passed to
        // the base constructor.
        ToolbarBinding toolbarBinding = (ToolbarBinding) objArr[3];
        this.mboundView1 = toolbarBinding;
        if (toolbarBinding != null) {
            toolbarBinding.containingBinding = this;
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a change made during the
            // rest of this method schedules a new pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // z equals (j & 10) != 0. Bit 2 and bit 8 both count.
        boolean z = (j & 10) != 0 && (j & 10) != 0;
        // Worked example: after invalidateAll, j is 8. Then j & 10 is 8, so dprContentRoot becomes
        // VISIBLE. Also j & 12 is 8, so i is 8 (View.GONE) and the filter layout is hidden.
        int i = (12 & j) != 0 ? 8 : 0;
        if ((j & 10) != 0) {
            if (z) {
                j = 64 | j;
            }
            this.mboundView0.dprContentRoot.setVisibility(View.VISIBLE);
        }
        // Inside this branch i is always 8, because the same mask decided both.
        if ((j & 12) != 0) {
            this.filterLayout.setVisibility(i);
        }
        // The child bindings always run, even when only bit 1 was set and neither visibility
        // changed.
        this.mboundView1.executePendingBindings();
        this.mboundView0.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked before the filter, and the first pending binding found returns
        // true.
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return this.mboundView0.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the only bit in both masks used by executeBindings, so a full invalidation
            // drives both visibility updates.
            this.mDirtyFlags = 8L;
        }
        this.mboundView1.invalidateAll();
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Field 0 is the included filter binding.
        if (i != 0) {
            return false;
        }
        // Only change id 0 on field 0 is handled. Any other combination reports no change.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is outside masks 10 and 12, so this alone leads to a rebind that runs only the
            // child bindings.
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
