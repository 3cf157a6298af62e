/*
 * Maps the savings screen layout into nine indexed slots, passes the typed views to
 * DpcSearchBinding, and sets itself as the containing binding of two included bindings. dirtyFlags
 * records pending work under this object's lock. invalidateAll, hasPendingBindings and
 * executeBindings each also act on the deniedPaDrugBinding and searchField bindings. A change to
 * local field 0 marks bit 0x1.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpcnew.widget.DpcSearchCardWidget;
import com.ixrilix.modules.dpcnew.widget.SavingsPharmacyWidget;

public final class DpcSavingsBinding extends DpcSearchBinding
{
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_MAP;
    public long dirtyFlags;
    public final DpcDeniedPaDrugBinding deniedPaDrugBinding;
    
    static {
        // These indexes match the casts in the private constructor: the no_savings_view include
        // lands at 3 and the dpc_denied_pa_drug include at 2.
        INCLUDES = new IncludedLayouts(9);
        DpcSavingsBinding.INCLUDES.setIncludes(0, new String[] { "no_savings_view" }, new int[] { 3 }, new int[] { R.layout.no_savings_view });
        DpcSavingsBinding.INCLUDES.setIncludes(1, new String[] { "dpc_denied_pa_drug" }, new int[] { 2 }, new int[] { R.layout.dpc_denied_pa_drug });
        // Views found by id land at indexes 4 to 8, which the constructor casts to the list, the
        // search card, the drug info text, the prior-auth button and the pharmacy widget.
        VIEW_MAP = new SparseIntArray();
        DpcSavingsBinding.VIEW_MAP.put(R.id.savings_option_list, 4);
        DpcSavingsBinding.VIEW_MAP.put(R.id.widget_search_card, 5);
        DpcSavingsBinding.VIEW_MAP.put(R.id.tv_drug_info, 6);
        DpcSavingsBinding.VIEW_MAP.put(R.id.btn_request_prior_auth, 7);
        DpcSavingsBinding.VIEW_MAP.put(R.id.pharmacy_details_frag_container, 8);
    }
    
    public DpcSavingsBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(view, 9, DpcSavingsBinding.INCLUDES, DpcSavingsBinding.VIEW_MAP));
    }
    
    // Receives the views already mapped from the layout.
    private DpcSavingsBinding(final View view, final Object[] array) {
        super(null, view, (ThemeButton)array[7], (ConstraintLayout)array[0], (RelativeLayout)array[1], (NoSavingsViewBinding)array[3], (SavingsPharmacyWidget)array[8], (ExpandableListView)array[4], (ThemeTextViewWithDrawable)array[6], (DpcSearchCardWidget)array[5]);
        // -1 sets every bit so that everything counts as changed; the invalidateAll call at the
        // end then replaces it with 4.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.pharmacyContainer.setTag(null);
        this.deniedPaDrugBinding = (DpcDeniedPaDrugBinding)array[2];
        // Each included binding is pointed back at this binding as its container; a slot that
        // mapped to null is skipped.
        if (this.deniedPaDrugBinding != null) {
            this.deniedPaDrugBinding.mContainingBinding = this;
        }
        final ViewDataBinding included = this.searchField;
        if (included != null) {
            included.mContainingBinding = this;
        }
        this.setRootTag(view);
        // Marks this binding and both included bindings as changed and calls requestRebind, so the
        // views get bound once even if no setter is ever called.
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // This binding has no variables of its own, so it only clears its flags under the
            // lock; the included bindings do the actual binding work.
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.deniedPaDrugBinding);
        executeBindingsOn(this.searchField);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The lock covers only this binding's own flags; the included bindings are checked
            // afterwards, outside it.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Both included bindings are used here without a null check, so this call needs both slots
        // to be filled.
        if (this.deniedPaDrugBinding.hasPendingBindings()) {
            return true;
        }
        if (this.searchField.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is this binding's all-changed value; the included bindings are invalidated too, so
            // that a rebind refreshes them as well.
            this.dirtyFlags = 4L;
        }
        this.deniedPaDrugBinding.invalidateAll();
        this.searchField.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // Only field 0 of local field 0, cast to the no-savings binding, sets bit 0x1 and returns
        // true; any other change is ignored and returns false.
        if (localFieldId == 0) {
            final NoSavingsViewBinding changedBinding = (NoSavingsViewBinding)o;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }
}
