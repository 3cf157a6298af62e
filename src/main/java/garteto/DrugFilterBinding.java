/*
 * Binding for a drug filter layout with three included header rows, reached through brandHeader,
 * formHeader and dosageHeader. Field callbacks only set bits in mDirtyFlags under the object lock.
 * clearPendingBindings takes and zeroes those bits in one locked step, writes the header titles
 * only when bit 8 is set, and then cascades to each header. invalidateAll is the only place that
 * sets bit 8.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;

public final class DrugFilterBinding extends DrugFilterBindingBase {
    /**
     * Slots 1, 2 and 3 each host one drug_filter_header_item include, whose binding lands in slot
     * 10, 11 or 12. The size 22 covers slots 0 to 21, and slots 13 to 21 are taken by the view ids
     * below.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(22);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 from field 0, 2 from field 1, 4 from field 2, and 8 from invalidateAll. This
     * class changes it only inside synchronized (this).
     */
    public long mDirtyFlags;

    static {
        sIncludes.setIncludes(1, new String[]{"drug_filter_header_item"}, new int[]{10}, new int[]{R.layout.drug_filter_header_item});
        sIncludes.setIncludes(2, new String[]{"drug_filter_header_item"}, new int[]{11}, new int[]{R.layout.drug_filter_header_item});
        sIncludes.setIncludes(3, new String[]{"drug_filter_header_item"}, new int[]{12}, new int[]{R.layout.drug_filter_header_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_container, 13);
        sViewsWithIds.put(R.id.ll_sort_by, 14);
        sViewsWithIds.put(R.id.tv_filter_price, 15);
        sViewsWithIds.put(R.id.tv_filter_distance, 16);
        sViewsWithIds.put(R.id.brand_form_dosage, 17);
        sViewsWithIds.put(R.id.rg_brand_child_items, 18);
        sViewsWithIds.put(R.id.rg_form_child_items, 19);
        sViewsWithIds.put(R.id.rg_dosage_child_items, 20);
        sViewsWithIds.put(R.id.btn_apply, 21);
    }

    public DrugFilterBinding(BindingComponent bindingComponent, View view, LinearLayout linearLayout, ConstraintLayout constraintLayout, ItemBinding itemBinding, ItemBinding itemBinding2, ItemBinding itemBinding3) {
        super(bindingComponent, view, linearLayout, constraintLayout, itemBinding, itemBinding2, itemBinding3);
    }

    @Override
    public final void clearPendingBindings() {
        long j;
        // Snapshot and clear under the lock, so a change that arrives during binding sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            j = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit 8 triggers the text writes. A snapshot such as j = 3 (bits 1 and 2) skips them
        // and goes straight to the header cascade.
        if ((j & 8) != 0) {
            brandHeader.setText(root.getResources().getString(R.string.brand_generic));
            dosageHeader.setText(root.getResources().getString(R.string.dosage));
            formHeader.setText(root.getResources().getString(R.string.form));
        }
        // The headers run their own pending bindings on every pass, whatever the dirty bits were.
        brandHeader.executePendingBindings();
        formHeader.executePendingBindings();
        dosageHeader.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks this binding's own bits first, then each header in order; the first pending
        // source ends the check.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (brandHeader.hasPendingBindings()) {
            return true;
        }
        if (formHeader.hasPendingBindings()) {
            return true;
        }
        if (dosageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: earlier bits 1, 2 or 4 are replaced by 8, which
            // still forces the full text write.
            mDirtyFlags = 8;
        }
        brandHeader.invalidateAll();
        formHeader.invalidateAll();
        dosageHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // i selects the field (0, 1 or 2) and i2 is the change id. Only change id 0 is recorded;
        // any other field or id returns false and leaves the flags untouched.
        switch (i) {
            case 0:
                return onChangeFormFilter(i2);
            case 1:
                return onChangeBrandFilter(i2);
            case 2:
                ItemBinding itemBinding = (ItemBinding) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    public final boolean onChangeBrandFilter(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeFormFilter(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
