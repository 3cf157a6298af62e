/*
 * Concrete data binding for the dpc detail layout. A static table assigns 33 view slots, and the
 * constructor casts the mapped views and four included child bindings into the base class. A long
 * bit mask records what changed: field-change callbacks OR in bits, and invalidateAll() sets the
 * full-rebind bit and cascades to the children. executeBindings() snapshots and clears the mask
 * under the lock, pushes the state holder to filterPanel when its bits are set, then runs every
 * child's pass. hasPendingBindings() is true while this mask or any child is dirty.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixrilix.common.component.LockedNestedScrollView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.modules.dpcnew.custom.MyAppBarLayout;
import com.ixrilix.modules.dpcnew.custom.MyCollapseLinearLayout;
import com.ixrilix.modules.dpcnew.widget.DpcMinPriceWidget;
import com.ixrilix.modules.dpcnew.widget.DpcNoResultWidget;
import com.ixrilix.modules.dpcnew.widget.DpcPreferredPharmacyWidget;
import com.ixrilix.modules.futurebenefits.FutureBenefitsView;

public final class DpcDetailBinding extends DpcDetailBindingBase {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Slots 1 to 4 each host one included layout, stored at slots 8, 5, 6 and 7 respectively.
        // The 33 here must equal the slot count passed to mapBindings.
        IncludedLayouts includes = new IncludedLayouts(33);
        sIncludes = includes;
        includes.setIncludes(1, new String[]{"dpc_speciality_drug"}, new int[]{8}, new int[]{com.ixrilix.cpp.R.layout.dpc_speciality_drug});
        includes.setIncludes(2, new String[]{"expanded_dpc_local_price_widget"}, new int[]{5}, new int[]{com.ixrilix.cpp.R.layout.expanded_dpc_local_price_widget});
        includes.setIncludes(3, new String[]{"dpc_local_price_collapsed"}, new int[]{6}, new int[]{com.ixrilix.cpp.R.layout.dpc_local_price_collapsed});
        includes.setIncludes(4, new String[]{"skeleton_shimmer_layout"}, new int[]{7}, new int[]{com.ixrilix.cpp.R.layout.skeleton_shimmer_layout});
        // Ids fill slots 9 to 32, after the root at 0, the containers at 1 to 4 and the included
        // bindings at 5 to 8, so each of the 33 slots is assigned once.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.ixrilix.cpp.R.id.widget_future_benefits, 9);
        sparseIntArray.put(com.ixrilix.cpp.R.id.app_bar, 10);
        sparseIntArray.put(com.ixrilix.cpp.R.id.collapsible_layout, 11);
        sparseIntArray.put(com.ixrilix.cpp.R.id.widget_preferred_pharmacy, 12);
        sparseIntArray.put(com.ixrilix.cpp.R.id.widget_min_price, 13);
        sparseIntArray.put(com.ixrilix.cpp.R.id.sticky_layout, 14);
        sparseIntArray.put(com.ixrilix.cpp.R.id.card_price_label, 15);
        sparseIntArray.put(com.ixrilix.cpp.R.id.sticky_price, 16);
        sparseIntArray.put(com.ixrilix.cpp.R.id.sticky_price_per_day, 17);
        sparseIntArray.put(com.ixrilix.cpp.R.id.pharmacy_list_nested_scrollview, 18);
        sparseIntArray.put(com.ixrilix.cpp.R.id.host_rv_pharmacy_list_clone, 19);
        sparseIntArray.put(com.ixrilix.cpp.R.id.rv_pharmacy_list_clone, 20);
        sparseIntArray.put(com.ixrilix.cpp.R.id.tv_no_preferred_pharmacy, 21);
        sparseIntArray.put(com.ixrilix.cpp.R.id.tv_no_pharmacy, 22);
        sparseIntArray.put(com.ixrilix.cpp.R.id.mail_order_container, 23);
        sparseIntArray.put(com.ixrilix.cpp.R.id.cl_root_map, 24);
        sparseIntArray.put(com.ixrilix.cpp.R.id.widget_search_card_map, 25);
        sparseIntArray.put(com.ixrilix.cpp.R.id.vh_frame_map, 26);
        sparseIntArray.put(com.ixrilix.cpp.R.id.frame_map, 27);
        sparseIntArray.put(com.ixrilix.cpp.R.id.pb_search_here, 28);
        sparseIntArray.put(com.ixrilix.cpp.R.id.cv_search_here, 29);
        sparseIntArray.put(com.ixrilix.cpp.R.id.iv_map_expand, 30);
        sparseIntArray.put(com.ixrilix.cpp.R.id.vh_pharmacy_map, 31);
        sparseIntArray.put(com.ixrilix.cpp.R.id.rv_pharmacy_map, 32);
    }

    public DpcDetailBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 33, sIncludes, sViewsWithIds));
    }

    private DpcDetailBinding(View view, Object[] objArr) {
        // Each cast index must agree with the slot numbers in the static block; changing one side
        // alone fails with a ClassCastException or a null view.
        super(null, view, (MyAppBarLayout)objArr[10], (RelativeLayout)objArr[0], (CollapsedLocalPriceBinding)objArr[6], (CollapsingToolbarLayout)objArr[11], (RelativeLayout)objArr[1], (CoreBinding)objArr[8], (MyCollapseLinearLayout)objArr[3], (LockedNestedScrollView)objArr[18], (DpcViewHolder)objArr[5], (RecyclerView)objArr[20], (ShimmerItemBinding)objArr[7], (RelativeLayout)objArr[14], (ThemeTextView)objArr[16], (IxriLixTextView)objArr[17], (DpcNoResultWidget)objArr[22], (DpcNoResultWidget)objArr[21], (FutureBenefitsView)objArr[9], (DpcMinPriceWidget)objArr[13], (DpcPreferredPharmacyWidget)objArr[12]);
        // invalidateAll() at the end of the constructor replaces this with 32.
        mDirtyFlags = -1L;
        rootLayout.setTag(null);
        // Included layouts are linked back to this binding.
        if (priceSection != null) {
            // The null checks let a child slot be empty without failing construction.
            priceSection.z = this;
        }
        specialityContainer.setTag(null);
        if (filterPanel != null) {
            filterPanel.z = this;
        }
        collapseLayout.setTag(null);
        ((RelativeLayout)objArr[2]).setTag(null);
        ((FrameLayout)objArr[4]).setTag(null);
        if (headerPanel != null) {
            headerPanel.z = this;
        }
        if (listAdapter != null) {
            listAdapter.z = this;
        }
        // invalidateAll() must come last: it invalidates the included bindings and calls m(), so every view
        // and child reference has to be set first.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        // Snapshot and clear happen in one locked step, so a field change arriving during binding
        // sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // viewModel is read once, so the whole pass uses the same holder.
        StateHolder2 stateHolder2 = this.viewModel;
        // Mask 48 covers bits 16 and 32. invalidateAll() sets 32, so every full rebind hands the state holder
        // to filterPanel. The included bindings below run every time, whatever the flags.
        if ((48L & j) != 0L) {
            filterPanel.setStateHolder(stateHolder2);
        }
        // Example: after only a filterPanel change, j = 4, so 4 & 48 = 0 and the holder is not
        // sent again; filterPanel keeps the one it had.
        headerPanel.e();
        priceSection.e();
        listAdapter.e();
        filterPanel.e();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only this binding's own mask is read under the lock; the children are asked afterwards,
        // stopping at the first dirty one.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return headerPanel.hasPendingBindings() || priceSection.hasPendingBindings() || listAdapter.hasPendingBindings() || filterPanel.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing discards any pending field bits, which is harmless
            // because 32 alone makes executeBindings() resend the holder.
            this.mDirtyFlags = 32L;
        }
        headerPanel.invalidateAll();
        priceSection.invalidateAll();
        listAdapter.invalidateAll();
        filterPanel.invalidateAll();
        // m() runs after every child is invalidated, so anything it triggers sees all four
        // children dirty.
        m();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        boolean z;
        switch (n) {
            default: {
                z = false;
                break;
            }
            // Source 3 sets bit 8 inline. executeBindings() has no branch for bit 8, so it only
            // keeps hasPendingBindings() true until the next pass.
            case 3: {
                z = false;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags = this.mDirtyFlags | (long)8;
                    }
                    return true;
                } else {
                    return (boolean)z;
                }
            }
            case 2: {
                z = onChangeFilterPanel(n2);
                return (boolean)z;
            }
            case 1: {
                z = onChangeHeaderPanel(n2);
                return (boolean)z;
            }
            case 0: {
                z = onChangeListAdapter(n2);
                return (boolean)z;
            }
        }
        return (boolean)z;
    }

    /**
     * Each helper ORs one bit into the mask under the lock, so changes from several sources
     * accumulate until the next snapshot.
     */
    public final boolean onChangeFilterPanel(int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | (long)4;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeHeaderPanel(int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | (long)2;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Like bits 2 and 4, bit 1 is cleared by the next executeBindings() without a branch of its
     * own.
     */
    public final boolean onChangeListAdapter(int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | (long)1;
            }
            return true;
        } else {
            return false;
        }
    }
}
