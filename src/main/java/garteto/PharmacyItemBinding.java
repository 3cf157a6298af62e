/*
 * Data-binding class for a pharmacy list item. It has mapBindings collect the inflated layout's
 * views by id into an array and passes the typed views to the base class. No variables are bound,
 * so dirtyFlags only records whether a bind pass is outstanding: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.modules.dpcnew.widget.DpcMailOrderLinkWidget;

public final class PharmacyItemBinding extends ViewBindingBase
{
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 has no entry here;
     * the constructor reads it as the root ConstraintLayout.
     */
    public static final SparseIntArray VIEW_ID_INDICES = new SparseIntArray();
    /**
     * Starts at -1 (all bits set), so a new binding counts as having pending work even before
     * invalidateAll runs.
     */
    public long dirtyFlags = -1L;
    
    static {
        VIEW_ID_INDICES.put(com.ixrilix.cpp.R.id.cv_root, 1);
        VIEW_ID_INDICES.put(com.ixrilix.cpp.R.id.cl_root_view, 2);
        VIEW_ID_INDICES.put(com.ixrilix.cpp.R.id.cl_fore_ground, 3);
        VIEW_ID_INDICES.put(com.ixrilix.cpp.R.id.iv_pharmacy_icon, 4);
        VIEW_ID_INDICES.put(com.ixrilix.cpp.R.id.rl_root, 5);
        VIEW_ID_INDICES.put(com.ixrilix.cpp.R.id.tv_pharmacy_name, 6);
        VIEW_ID_INDICES.put(com.ixrilix.cpp.R.id.widget_mail_order_link, 7);
        VIEW_ID_INDICES.put(com.ixrilix.cpp.R.id.tv_address_line_1, 8);
        VIEW_ID_INDICES.put(com.ixrilix.cpp.R.id.tv_address_line_2, 9);
        VIEW_ID_INDICES.put(com.ixrilix.cpp.R.id.tv_pharmacy_distance, 10);
        VIEW_ID_INDICES.put(com.ixrilix.cpp.R.id.group3, 11);
        VIEW_ID_INDICES.put(com.ixrilix.cpp.R.id.guideline, 12);
        VIEW_ID_INDICES.put(com.ixrilix.cpp.R.id.tv_best_price, 13);
        VIEW_ID_INDICES.put(com.ixrilix.cpp.R.id.tv_current_pharmacy, 14);
        VIEW_ID_INDICES.put(com.ixrilix.cpp.R.id.moreInformation, 15);
        VIEW_ID_INDICES.put(com.ixrilix.cpp.R.id.tv_change_pharmacy, 16);
    }
    
    public PharmacyItemBinding(final View view) {
        // 17 is the slot count: slot 0 for the root plus the 16 ids indexed 1 to 16.
        this(view, ViewDataBinding.mapBindings(view, 17, null, PharmacyItemBinding.VIEW_ID_INDICES));
    }
    
    private PharmacyItemBinding(final View view, final Object[] array) {
        // Slots 1, 2, 3, 5, 12 and 14 are mapped but not passed to the base class.
        super(null, view, (Group)array[11], (ThemeImageView)array[4], (ThemeImageView)array[15], (AppCompatTextView)array[8], (AppCompatTextView)array[9], (IxriLixTextView)array[13], (ThemeTextView)array[16], (AppCompatTextView)array[10], (AppCompatTextView)array[6], (DpcMailOrderLinkWidget)array[7]);
        ((ConstraintLayout)array[0]).setTag(null);
        this.setRootTag(view);
        // Runs after every view field is assigned and the root tag is set, so the flag is raised
        // on a fully built binding.
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Executing binds nothing beyond clearing the flag, because no variables exist to push
            // into the views.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.m();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are bound, so a change is never reported as needing a rebind.
        return false;
    }
}
