/*
 * Binds a prior-authorization list item: the static table gives sixteen view ids indexes 1 to 16,
 * mapBindings fills a 17-entry array from the view tree using that table, and the private
 * constructor casts the entries to text views and a layout for the base class. Dirty state is a
 * single flag under the instance lock, and field changes are never handled.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

public final class PriorAuthItemBinding extends PriorAuthListItemBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.section_title, 1);
        viewIdToIndex.put(R.id.section_description, 2);
        viewIdToIndex.put(R.id.prior_auth_list_item_parent, 3);
        viewIdToIndex.put(R.id.pa_item, 4);
        viewIdToIndex.put(R.id.drug_title_label, 5);
        viewIdToIndex.put(R.id.pa_sub_state_label, 6);
        viewIdToIndex.put(R.id.refill_count_label, 7);
        viewIdToIndex.put(R.id.exp_days_lbl, 8);
        viewIdToIndex.put(R.id.drug_category, 9);
        viewIdToIndex.put(R.id.drug_category_value, 10);
        viewIdToIndex.put(R.id.pa_number_label, 11);
        viewIdToIndex.put(R.id.pa_number_value, 12);
        viewIdToIndex.put(R.id.pa_phy_label, 13);
        viewIdToIndex.put(R.id.pa_phy_value, 14);
        viewIdToIndex.put(R.id.pa_date_label, 15);
        viewIdToIndex.put(R.id.pa_date_value, 16);
    }

    public PriorAuthItemBinding(View view) {
        // The size 17 covers entry 0, which is read as a LinearLayout below, plus slots 1 to 16.
        this(view, BaseViewHolder2.mapBindings(view, 17, null, viewIdToIndex));
    }

    private PriorAuthItemBinding(View view, Object[] objArr) {
        // Entries 3, 9, 13 and 15 (the item parent, drug category label, physician label and date
        // label) are not passed on; the rest follow the base constructor's order, starting with
        // entry 10, drug_category_value.
        super(null, view, (IxriLixTextView) objArr[10], (ThemeTextView) objArr[5], (IxriLixTextView) objArr[8], (IxriLixTextView) objArr[16], (LinearLayout) objArr[4], (IxriLixTextView) objArr[11], (IxriLixTextView) objArr[12], (IxriLixTextView) objArr[14], (IxriLixTextView) objArr[6], (IxriLixTextView) objArr[7], (IxriLixTextView) objArr[2], (IxriLixTextView) objArr[1]);
        // -1 sets every bit, but markDirty below overwrites it with 1 before requestRebind runs.
        this.dirtyFlags = -1L;
        ((LinearLayout) objArr[0]).setTag(null);
        setRootTag(view);
        markDirty();
    }

    @Override
    public final void resetDirty() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingUpdates() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean handleFieldChange(int i, int i2, Object obj) {
        // Every field change reports false, so no change triggers a rebind.
        return false;
    }
}
