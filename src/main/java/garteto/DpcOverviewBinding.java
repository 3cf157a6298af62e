/*
 * Data-binding class for an overview layout that includes three sub-layouts. It tracks its own
 * changes in mDirtyFlags, a bit mask guarded by the instance lock. It forwards execute,
 * pending-check and invalidate calls to the three included bindings. Field-change callbacks for
 * those bindings set one bit each, so hasPendingBindings reports work until executeBindings clears
 * the mask.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.modules.dpcnew.widget.DpcItemWidget;

public final class DpcOverviewBinding extends DpcItemBinding
{
    /**
     * Slot 1 of the layout holds the three named includes at child indices 2, 3 and 4, each paired
     * in order with its layout resource.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(11);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        INCLUDES.setIncludes(1, new String[] { "dpc_overview_price", "dpc_overview_attribute", "dpc_overview_qs_ds" }, new int[] { 2, 3, 4 },
                new int[] { com.ixrilix.cpp.R.layout.dpc_overview_price,
                com.ixrilix.cpp.R.layout.dpc_overview_attribute, com.ixrilix.cpp.R.layout.dpc_overview_qs_ds });
        // Maps six view ids to the slot indices 5 through 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixrilix.cpp.R.id.scrollView2, 5);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.tv_selected_location, 6);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.dpc_item_Widget, 7);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.tv_restrictions, 8);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.rv_pharmacy_list, 9);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.btn_cta, 10);
    }
    
    public DpcOverviewBinding(final BindingComponent bindingComponent, final View view, final ThemeButton themeButton, final ConstraintLayout constraintLayout, final DpcItemWidget dpcItemWidget, final DpcLabelsBinding dpcLabelsBinding, final DpcOverviewRowBinding dpcOverviewRowBinding, final DpcLabelBindingBase dpcLabelBindingBase, final RecyclerView recyclerView, final IxriLixTextView ixriLixTextView) {
        super(bindingComponent, view, themeButton, constraintLayout, dpcItemWidget, dpcLabelsBinding, dpcOverviewRowBinding, dpcLabelBindingBase, recyclerView, ixriLixTextView);
    }
    
    @Override
    public final void executeBindings() {
        // The mask is cleared under the lock before the children run, so a change reported
        // meanwhile sets its bit again and is not lost.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        this.queryGenericInfoContainer.executePendingBindings();
        this.queryDeliveryOptions.executePendingBindings();
        this.lastContactedDetailContainer.executePendingBindings();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        // Own dirty bits are checked first, under the lock; pending work in any included binding
        // also makes this true.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.queryGenericInfoContainer.hasPendingBindings()) {
            return true;
        }
        if (this.queryDeliveryOptions.hasPendingBindings()) {
            return true;
        }
        if (this.lastContactedDetailContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any field-change bits; 8 is a bit that none of
            // the field callbacks sets, so the mask stays nonzero until the next executeBindings.
            this.mDirtyFlags = 8L;
        }
        this.queryGenericInfoContainer.invalidateAll();
        this.queryDeliveryOptions.invalidateAll();
        this.lastContactedDetailContainer.invalidateAll();
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // Only fieldId 0 marks anything: local field 0 sets 0x1, 1 sets 0x2 and 2 sets 0x4. For
        // example, (1, 0) ORs in 0x2 and returns true, while (2, 5) or (3, 0) return false; the
        // casts only check the object's type.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    final DpcLabelsBinding dpcLabelsBinding = (DpcLabelsBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 0x4L;
                            return true;
                        }
                    }
                }
                return false;
            }
            final DpcOverviewRowBinding dpcOverviewRowBinding = (DpcOverviewRowBinding) object;
            return onChangeField1(fieldId);
        }
        final DpcLabelBindingBase dpcLabelBindingBase = (DpcLabelBindingBase) object;
        return onChangeField0(fieldId);
    }
    
    public final boolean onChangeField1(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeField0(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
