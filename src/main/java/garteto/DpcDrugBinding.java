/*
 * Binds the drug card layout by placing two included layouts and seven id-tagged views into the
 * DpcViewHolder fields and tracking rebind needs in dirtyFlags. The constructor maps the view tree
 * into an 11-slot array, hands the slots to the superclass, links the included bindings back to
 * this one and marks everything dirty. Changes in the header binding set a dirty bit, and
 * executeBindings clears the flags and flushes both included bindings.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.modules.dpcnew.widget.DpcMinPriceWidget;
import com.ixrilix.modules.dpcnew.widget.DpcQuantityDaySupplyWidget;
import com.ixrilix.modules.dpcnew.widget.DpcSearchCardWidget;

public final class DpcDrugBinding extends DpcViewHolder {

    /**
     * Eleven slots: the include inside the view at slot 0 fills slot 3, the one inside slot 1
     * fills slot 2, and slots 4 to 10 come from sViewsWithIds.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(11);
    public static final SparseIntArray sViewsWithIds;
 /**
  * Starts at -1, with all bits set, until the constructor's invalidateAll sets it to 0x4.
  */
 public long dirtyFlags = -1L;

 static {
        sIncludes.setIncludes(0, new String[]{"dpc_speciality_drug"}, new int[]{3},
                new int[]{com.ixrilix.cpp.R.layout.dpc_speciality_drug});
        sIncludes.setIncludes(1, new String[]{"dpc_denied_pa_drug"}, new int[]{2},
                new int[]{com.ixrilix.cpp.R.layout.dpc_denied_pa_drug});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixrilix.cpp.R.id.cl_root_header, 4);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.widget_search_card, 5);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.tv_drug_info, 6);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.widget_quantity_day_supply, 7);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.widget_min_price_clone, 8);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.view_request_prior_auth, 9);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.btn_request_prior_auth, 10);
    }
    /**
     * Flags are cleared under the lock, then the included bindings are flushed outside it.
     */
    @Override public final void executeBindings() { synchronized(this) { dirtyFlags = 0L; } deniedPaDrugBinding.executePendingBindings(); header.executePendingBindings(); }
    /**
     * Only local field 0, the header binding, is observed; its field id 0 sets bit 0, and every
     * other id is ignored.
     */
    @Override 
public final boolean onFieldChange(int localFieldId, int fieldId, java.lang.Object object) { switch(localFieldId) { case 0 : { return onChangeHeader((CoreBinding) object, fieldId); } } return false; }public final DpcDeniedPaDrugBinding deniedPaDrugBinding;
    /**
     * Pending if any own flag is set or either included binding still has pending work.
     */
    @Override public final boolean hasPendingBindings() { synchronized(this) { if(dirtyFlags != 0) { return true; } }{if(deniedPaDrugBinding.hasPendingBindings()) { return true; }if(header.hasPendingBindings()) { return true; }} return false;}
private boolean onChangeHeader(CoreBinding header, int fieldId) {
if(fieldId == 0) {
synchronized(this) {
dirtyFlags |= (1<<0);
}
return true;
}
return false;
}

    /**
     * Also invalidates both included bindings and then requests a rebind.
     */
    @Override public final void invalidateAll() { synchronized(this) { dirtyFlags = 0x4L; } deniedPaDrugBinding.invalidateAll(); header.invalidateAll(); requestRebind(); }

    public DpcDrugBinding(View view) {
        // mapBindings collects the views and bindings into the 11-slot array that the private
        // constructor unpacks.
        this(view, mapBindings(view, 11, sIncludes, sViewsWithIds));
    }

    private DpcDrugBinding(View view, Object[] os) {
        // Each cast must match the view or binding that mapBindings placed in that slot, so the
        // slot numbers and the tables above must change together.
        super(null, view, (ThemeButton) os[10], (RelativeLayout) os[1], (CoreBinding) os[3],
                (LinearLayout) os[0], (ThemeTextViewWithDrawable) os[6], (DpcMinPriceWidget) os[8],
                (DpcQuantityDaySupplyWidget) os[7], (DpcSearchCardWidget) os[5]);
        contentLayout.setTag(null);
        // Null-checked because the slot may be empty; linking lets the include report back to this
        // binding.
        if (header != null) {
            header.containingBinding = this;
        }
        deniedPaDrugBinding = (DpcDeniedPaDrugBinding) os[2];
        if (deniedPaDrugBinding != null) {
            deniedPaDrugBinding.containingBinding = this;
        }
        detailsContainer.setTag(null);
        setRootTag(view);
        // Marks everything dirty so that the first executeBindings runs.
        invalidateAll();
    }

	}
