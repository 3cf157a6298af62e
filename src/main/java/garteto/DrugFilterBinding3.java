/*
 * Binds a drug filter screen whose layout includes five header item bindings, each titled from
 * string resources and flushed along with this binding. The constructor maps the inflated view
 * tree into a 28-slot array, hands the root and the included bindings to the base class, links
 * each included binding back to this one and queues a full rebind. Change callbacks from the
 * included bindings set bits in mDirtyFlags. executeBindings takes and clears those bits under the
 * instance lock, writes titles only on a full rebind, then flushes every child. requestRebind,
 * hasPendingBindings and executeBindings each walk all five children.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;

public final class DrugFilterBinding3 extends DrugFilterBindingBase
{
    /**
     * Twenty-eight binding slots: the layouts in slots 1 to 5 each include a
     * drug_filter_header_item, and that included binding is stored in slots 16 to 20.
     */
    public static final LayoutIncludes INCLUDES = new LayoutIncludes(28);
    /**
     * Maps plain view ids to slots 21 to 27 of the array that mapBindings builds.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Dirty bits: 0x1, 0x2, 0x4, 0x8 and 0x10 come from the five change callbacks, and 0x20 comes
     * from requestRebind.
     */
    public long mDirtyFlags;
    
    static {
        // Each call names the slot that holds the include, the include's tag, the slot that
        // receives its binding and its layout resource. For example, the include inside slot 1
        // lands in slot 16.
        INCLUDES.setIncludes(1, new String[] { "drug_filter_header_item" }, new int[] { 16 }, new int[] { R.layout.drug_filter_header_item });
        INCLUDES.setIncludes(2, new String[] { "drug_filter_header_item" }, new int[] { 17 }, new int[] { R.layout.drug_filter_header_item });
        INCLUDES.setIncludes(3, new String[] { "drug_filter_header_item" }, new int[] { 18 }, new int[] { R.layout.drug_filter_header_item });
        INCLUDES.setIncludes(4, new String[] { "drug_filter_header_item" }, new int[] { 19 }, new int[] { R.layout.drug_filter_header_item });
        INCLUDES.setIncludes(5, new String[] { "drug_filter_header_item" }, new int[] { 20 }, new int[] { R.layout.drug_filter_header_item });
        (VIEW_IDS = new SparseIntArray()).put(R.id.filter_container, 21);
        DrugFilterBinding3.VIEW_IDS.put(R.id.rg_brand_child_items, 22);
        DrugFilterBinding3.VIEW_IDS.put(R.id.rg_form_child_items, 23);
        DrugFilterBinding3.VIEW_IDS.put(R.id.rg_dosage_child_items, 24);
        DrugFilterBinding3.VIEW_IDS.put(R.id.rg_qty_child_items, 25);
        DrugFilterBinding3.VIEW_IDS.put(R.id.rg_supply_child_items, 26);
        DrugFilterBinding3.VIEW_IDS.put(R.id.btn_apply, 27);
    }
    
    public DrugFilterBinding3(final View view) {
        // Builds the 28-element array from the root view using the include and id tables above.
        this(view, ViewDataBinding3.mapBindings(view, 28, DrugFilterBinding3.INCLUDES, DrugFilterBinding3.VIEW_IDS));
    }
    
    // The views are mapped once and every lookup below reads from that array.
    private DrugFilterBinding3(final View view, final Object[] bindings) {
        // Slot 0 is the root ConstraintLayout. The header bindings from slots 16 to 20 go in the
        // order 16, 20, 18, 17, 19, which must stay aligned with the base constructor's parameter
        // order.
        super(null, view, (ConstraintLayout)bindings[0], (ItemBinding)bindings[16], (ItemBinding)bindings[20], (ItemBinding)bindings[18], (ItemBinding)bindings[17], (ItemBinding)bindings[19]);
        // -1 marks every bit dirty until requestRebind at the end of this constructor overwrites
        // it with 32.
        this.mDirtyFlags = -1L;
        final ThemeButton themeButton = (ThemeButton)bindings[27];
        final ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
        final LinearLayout linearLayout = (LinearLayout)bindings[21];
        final ItemBinding itemBinding = (ItemBinding)bindings[16];
        final ItemBinding itemBinding2 = (ItemBinding)bindings[20];
        final ItemBinding itemBinding3 = (ItemBinding)bindings[18];
        final ItemBinding itemBinding4 = (ItemBinding)bindings[17];
        final ItemBinding itemBinding5 = (ItemBinding)bindings[19];
        final RadioGroup radioGroup = (RadioGroup)bindings[22];
        final RadioGroup radioGroup2 = (RadioGroup)bindings[24];
        final RadioGroup radioGroup3 = (RadioGroup)bindings[23];
        final RadioGroup radioGroup4 = (RadioGroup)bindings[25];
        final RadioGroup radioGroup5 = (RadioGroup)bindings[26];
        // After mapping, the tags on the root and on the five section LinearLayouts in slots 1 to
        // 5 are cleared.
        super.drugFilterLayout.setTag((Object)null);
        final ViewDataBinding3 brandBinding = super.brandItem;
        // Each included binding is null-checked before it records this binding as its container.
        if (brandBinding != null) {
            brandBinding.containingBinding = this;
        }
        final ViewDataBinding3 daysSupplyBinding = super.daysSupplyItem;
        if (daysSupplyBinding != null) {
            daysSupplyBinding.containingBinding = this;
        }
        final ViewDataBinding3 dosageBinding = super.dosageItem;
        if (dosageBinding != null) {
            dosageBinding.containingBinding = this;
        }
        final ViewDataBinding3 formBinding = super.formItem;
        if (formBinding != null) {
            formBinding.containingBinding = this;
        }
        final ViewDataBinding3 quantityBinding = super.quantityItem;
        if (quantityBinding != null) {
            quantityBinding.containingBinding = this;
        }
        ((LinearLayout)bindings[1]).setTag((Object)null);
        final Object view2 = bindings[6];
        if (view2 != null) {
            final View castView = (View)view2;
        }
        final Object view3 = bindings[7];
        if (view3 != null) {
            final View castView = (View)view3;
        }
        ((LinearLayout)bindings[2]).setTag((Object)null);
        final Object view4 = bindings[8];
        if (view4 != null) {
            final View castView = (View)view4;
        }
        final Object view5 = bindings[9];
        if (view5 != null) {
            final View castView = (View)view5;
        }
        ((LinearLayout)bindings[3]).setTag((Object)null);
        final Object view6 = bindings[10];
        if (view6 != null) {
            final View castView = (View)view6;
        }
        final Object view7 = bindings[11];
        if (view7 != null) {
            final View castView = (View)view7;
        }
        ((LinearLayout)bindings[4]).setTag((Object)null);
        final Object view8 = bindings[12];
        if (view8 != null) {
            final View castView = (View)view8;
        }
        final Object view9 = bindings[13];
        if (view9 != null) {
            final View castView = (View)view9;
        }
        ((LinearLayout)bindings[5]).setTag((Object)null);
        final Object view10 = bindings[14];
        if (view10 != null) {
            final View castView = (View)view10;
        }
        final Object view11 = bindings[15];
        if (view11 != null) {
            final View castView = (View)view11;
        }
        // Tags the root view with this binding, then queues the first full pass that writes the
        // titles.
        this.setRootTag(view);
        this.requestRebind();
    }
    
    /**
     * Sets bit 0x1 only for field id 0. Any other id returns false and leaves the flags alone. The
     * three handlers below follow the same rule with 0x2, 0x4 and 0x8.
     */
    public final boolean onChangeBrand(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeDaysSupply(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeDosage(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeForm(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void executeBindings() {
        // Taking a snapshot and clearing under the lock means a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // 0x20 is only set by requestRebind(), so the titles are written on a full rebind
        if ((mDirtyFlags & 0x20L) != 0x0L) {
            super.brandItem.setTitle(this.root.getResources().getString(R.string.brand_generic));
            super.daysSupplyItem.setTitle(this.root.getResources().getString(R.string.days_supply));
            super.dosageItem.setTitle(this.root.getResources().getString(R.string.dosage));
            super.formItem.setTitle(this.root.getResources().getString(R.string.form));
            super.quantityItem.setTitle(this.root.getResources().getString(R.string.quantity));
        }
        // The children are flushed on every pass, whatever bits were set. Bits 0x1 to 0x10 are
        // cleared above but gate no work here.
        super.brandItem.executePendingBindings();
        super.formItem.executePendingBindings();
        super.dosageItem.executePendingBindings();
        super.quantityItem.executePendingBindings();
        super.daysSupplyItem.executePendingBindings();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        // This binding's own flags are read under the lock. The children are then polled outside
        // it, in order, stopping at the first one with pending work.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (super.brandItem.hasPendingBindings()) {
            return true;
        }
        if (super.formItem.hasPendingBindings()) {
            return true;
        }
        if (super.dosageItem.hasPendingBindings()) {
            return true;
        }
        if (super.quantityItem.hasPendingBindings()) {
            return true;
        }
        if (super.daysSupplyItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void requestRebind() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending change bits are replaced by the single
            // full-rebind bit 32 (0x20).
            this.mDirtyFlags = 32L;
        }
        // Each child is asked to rebind before this binding schedules its own pass.
        super.brandItem.requestRebind();
        super.formItem.requestRebind();
        super.dosageItem.requestRebind();
        super.quantityItem.requestRebind();
        super.daysSupplyItem.requestRebind();
        this.scheduleRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        boolean onChangeBrand = false;
        // n is the local id (0 to 4) of the included binding that changed, and n2 is the field id
        // within that binding.
        switch (n) {
            case 0: {
                final ItemBinding itemBinding = (ItemBinding)o;
                onChangeBrand = this.onChangeBrand(n2);
                break;
            }
            case 1: {
                final ItemBinding itemBinding = (ItemBinding)o;
                onChangeBrand = this.onChangeDaysSupply(n2);
                break;
            }
            case 2: {
                final ItemBinding itemBinding = (ItemBinding)o;
                onChangeBrand = this.onChangeDosage(n2);
                break;
            }
            case 3: {
                final ItemBinding itemBinding = (ItemBinding)o;
                onChangeBrand = this.onChangeForm(n2);
                break;
            }
            // Local id 4 has no named handler. It applies the same field-0 rule inline with bit
            // 0x10.
            case 4: {
                final ItemBinding itemBinding = (ItemBinding)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                        return true;
                    }
                }
                break;
            }
        }
        // Unknown local ids fall through and return false.
        return onChangeBrand;
    }
}
