/*
 * Binding for a tax report screen that embeds a toolbar and three detail-row layouts. mapBindings
 * fills an 11-slot array from INCLUDES and VIEW_IDS. The private constructor hands the slots to
 * the base, links the four child bindings back to this one and clears tags. The binding's own
 * dirty bits record child changes and a full refresh, and executeBindings, hasPendingBindings and
 * invalidateAll each also forward to the four children.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

public final class TaxReportBinding2 extends TaxReportBinding
{
    /**
     * Slot 1 includes the toolbar as slot 3, and slot 2 includes three
     * activity_taxreport_detail_item layouts as slots 4, 5 and 6; 11 is the array size passed to
     * mapBindings.
     */
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bits 0x1 and 0x2 come from onChangeTotal and onChangeDetail, 0x4 from field id 2, and 0x8
     * from invalidateAll. The initial -1 is replaced by 8 when the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final ToolbarBinding toolbarBinding;
    
    static {
        (INCLUDES = new IncludedLayouts(11)).setIncludes(1, new String[] { "toolbar" }, new int[] { 3 }, new int[] { R.layout.toolbar });
        TaxReportBinding2.INCLUDES.setIncludes(2, new String[] { "activity_taxreport_detail_item", "activity_taxreport_detail_item", "activity_taxreport_detail_item" }, new int[] { 4, 5, 6 }, new int[] { R.layout.activity_taxreport_detail_item, R.layout.activity_taxreport_detail_item, R.layout.activity_taxreport_detail_item });
        (VIEW_IDS = new SparseIntArray()).put(R.id.tax_details_layout, 7);
        TaxReportBinding2.VIEW_IDS.put(R.id.pb_tax_report, 8);
        TaxReportBinding2.VIEW_IDS.put(R.id.ll_year_total, 9);
        TaxReportBinding2.VIEW_IDS.put(R.id.rv_tax_details, 10);
    }
    
    public TaxReportBinding2(final View view) {
        this(view, ViewDataBinding.mapBindings(view, 11, TaxReportBinding2.INCLUDES, TaxReportBinding2.VIEW_IDS));
    }

    private TaxReportBinding2(final View view, final Object[] bindings) {
        // The slots go to the base in this order: detail row 4, linear layout 2, linear layout 9,
        // detail row 5, progress bar 8, recycler 10, relative layout 7, detail row 6.
        super(null, view, (TaxReportItemBinding)bindings[4], (LinearLayout)bindings[2], (LinearLayout)bindings[9], (TaxReportItemBinding)bindings[5], (ProgressBar)bindings[8], (RecyclerView)bindings[10], (RelativeLayout)bindings[7], (TaxReportItemBinding)bindings[6]);
        final ViewDataBinding first = this.insuredNameRow;
        if (first != null) {
            // Each non-null child binding, the toolbar included, gets this stored in its z field.
            first.z = this;
        }
        // Clears the tags on itemsLayout, the root in slot 0 and the layout in slot 1.
        this.itemsLayout.setTag(null);
        ((RelativeLayout)bindings[0]).setTag(null);
        ((LinearLayout)bindings[1]).setTag(null);
        this.toolbarBinding = (ToolbarBinding)bindings[3];
        if (this.toolbarBinding != null) {
            this.toolbarBinding.z = this;
        }
        final ViewDataBinding second = this.memberNumberRow;
        if (second != null) {
            second.z = this;
        }
        final ViewDataBinding third = this.todaysDateRow;
        if (third != null) {
            third.z = this;
        }
        this.setRootTag(view);
        // The constructor ends by marking everything dirty through invalidateAll().
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        // The binding's own flags are cleared first, then each child runs its own pending
        // bindings; no views are set at this level.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.toolbarBinding.executePendingBindings();
        this.insuredNameRow.executePendingBindings();
        this.memberNumberRow.executePendingBindings();
        this.todaysDateRow.executePendingBindings();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // True when any own bit is set or any of the four children has pending bindings.
        return this.toolbarBinding.hasPendingBindings() || this.insuredNameRow.hasPendingBindings() || this.memberNumberRow.hasPendingBindings() || this.todaysDateRow.hasPendingBindings();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.toolbarBinding.invalidateAll();
        this.insuredNameRow.invalidateAll();
        this.memberNumberRow.invalidateAll();
        this.todaysDateRow.invalidateAll();
        this.m();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Field id 0 goes to onChangeTotal, 1 goes to onChangeDetail, and 2 sets 0x4 directly.
        // Only n2 == 0 marks a change, so any other n2 or field id returns false.
        if (n != 0) {
            if (n != 1) {
                if (n == 2) {
                    final TaxReportItemBinding item = (TaxReportItemBinding)o;
                    if (n2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x4L;
                            return true;
                        }
                    }
                }
                return false;
            }
            final TaxReportItemBinding item = (TaxReportItemBinding)o;
            return this.onChangeDetail(n2);
        }
        final TaxReportItemBinding item = (TaxReportItemBinding)o;
        return this.onChangeTotal(n2);
    }
    
    public final boolean onChangeTotal(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeDetail(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
}
