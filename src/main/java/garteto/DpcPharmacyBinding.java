/*
 * Binds one pharmacy item layout. The static tables tell mapBindings which of 25 slots each view
 * or included layout fills, and the private constructor casts those slots into the base class
 * fields. Three included bindings (price background, badges and icons) are linked back to this
 * binding. Every execute, pending check and invalidation is forwarded to all three. Dirty state
 * lives in mDirtyFlags, guarded by synchronizing on this: bit 0x1 comes from local field 0, 0x2
 * from local field 1, and 0x4 from invalidateAll.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpcnew.widget.DpcMailOrderLinkWidget;

public final class DpcPharmacyBinding extends DpcItemWidgetBinding
{
    /**
     * Under slot 1 the price background and overview icon layouts fill slots 3 and 5; under slot 2
     * the pharmacy icon layout fills slot 4.
     */
    public static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot, 6 through 24, in the array that mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Held here, outside the base constructor call, so this class can forward pending, execute and
     * invalidate calls to it.
     */
    public final DpcLocalPriceItemBgBinding mLocalPriceItemBinding;
    /**
     * Bits 0x1, 0x2 and 0x4 mark pending work; 0 means nothing is pending.
     */
    public long mDirtyFlags;
    
    static {
        (sIncludes = new IncludedLayouts(25)).setIncludes(1, new String[] { "dpc_local_price_item_bg", "dpc_overview_icon" }, new int[] { 3, 5 }, new int[] { R.layout.dpc_local_price_item_bg, R.layout.dpc_overview_icon });
        DpcPharmacyBinding.sIncludes.setIncludes(2, new String[] { "dpc_ic_pharmacy" }, new int[] { 4 }, new int[] { R.layout.dpc_ic_pharmacy });
        (sViewsWithIds = new SparseIntArray()).put(R.id.cv_root, 6);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.rl_root, 7);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.cl_best_price, 8);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.tv_best_price, 9);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.tv_distance, 10);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.tv_pharmacy_name, 11);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.widget_mail_order_link, 12);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.tv_address_line_1, 13);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.tv_address_line_2, 14);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.tv_pharmacy_distance, 15);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.tv_current_pharmacy, 16);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.tv_phone_number, 17);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.tv_mail_order_description, 18);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.guideline, 19);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.tv_pharmacy_price, 20);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.tv_pharmacy_price_per_day, 21);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.tv_store_savings, 22);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.tv_more_location, 23);
        DpcPharmacyBinding.sViewsWithIds.put(R.id.rv_more_pharmacy, 24);
    }
    
    /**
     * Maps the inflated view into a 25-slot array using the static tables, then hands that array
     * to the private constructor.
     */
    public DpcPharmacyBinding(final View view) {
        this(view, mapBindings(view, 25, DpcPharmacyBinding.sIncludes, DpcPharmacyBinding.sViewsWithIds));
    }
    
    private DpcPharmacyBinding(final View view, final Object[] array) {
        super(null, view, (ConstraintLayout)array[2], (ConstraintLayout)array[1], (IxriLixCardView)array[6], (DpcIcPharmacyBinding)array[4], (DpcOverviewIconBinding)array[5], (ConstraintLayout)array[7], (RecyclerView)array[24], (AppCompatTextView)array[13], (AppCompatTextView)array[14], (IxriLixTextView)array[9], (AppCompatTextView)array[16], (AppCompatTextView)array[10], (ThemeTextViewWithDrawable)array[23], (AppCompatTextView)array[15], (AppCompatTextView)array[11], (IxriLixTextView)array[20], (IxriLixTextView)array[21], (AppCompatTextView)array[17], (AppCompatTextView)array[22], (DpcMailOrderLinkWidget)array[12]);
        // Set to all ones first; invalidateAll at the end of the constructor replaces it with 4.
        this.mDirtyFlags = -1L;
        this.layoutContainer.setTag((Object)null);
        this.layoutContent.setTag((Object)null);
        // Each included binding gets this binding as its containing binding, but only when its
        // slot actually held one.
        final DpcIcPharmacyBinding layoutBindingA = this.layoutBadges;
        if (layoutBindingA != null) {
            layoutBindingA.containingBinding = this;
        }
        final DpcOverviewIconBinding layoutBindingB = this.layoutIcons;
        if (layoutBindingB != null) {
            layoutBindingB.containingBinding = this;
        }
        ((ConstraintLayout)array[0]).setTag((Object)null);
        final DpcLocalPriceItemBgBinding mLocalPriceItemBinding = (DpcLocalPriceItemBgBinding)array[3];
        if ((this.mLocalPriceItemBinding = mLocalPriceItemBinding) != null) {
            mLocalPriceItemBinding.containingBinding = this;
        }
        // Tags the root view with this binding; invalidateAll then marks everything dirty and
        // calls requestRebind.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    /**
     * Clears the flags under the lock, then runs each included binding's pending work outside the
     * lock; this binding applies no values itself.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        this.mLocalPriceItemBinding.executePendingBindings();
        this.layoutBadges.executePendingBindings();
        this.layoutIcons.executePendingBindings();
    }
    
    /**
     * Returns true if this binding's own flags are set, checked first under the lock, or if any of
     * the three included bindings has pending work.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mLocalPriceItemBinding.hasPendingBindings() || this.layoutBadges.hasPendingBindings() || this.layoutIcons.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * Sets bit 0x4, invalidates all three included bindings, then calls requestRebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.mLocalPriceItemBinding.invalidateAll();
        this.layoutBadges.invalidateAll();
        this.layoutIcons.invalidateAll();
        this.requestRebind();
    }
    
    /**
     * Local field 0 is the overview icon binding and goes to onChangeItem. Local field 1 is the
     * pharmacy icon binding and sets 0x2 only for field id 0. Any other local field or field id
     * returns false.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            final DpcIcPharmacyBinding binding = (DpcIcPharmacyBinding)object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                    return true;
                }
            }
        }
        else {
            final DpcOverviewIconBinding binding = (DpcOverviewIconBinding)object;
            return this.onChangeItem(fieldId);
        }
        return false;
    }
    
    /**
     * Sets 0x1 and returns true for field id 0; any other field id is ignored.
     */
    public final boolean onChangeItem(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
