/*
 * Concrete generated binding for an order history screen: it maps the inflated layout into a
 * 23-slot array, keeps the views it binds plus an included toolbar binding, and writes an order's
 * status, cost, tracking number and shipped date into them. Changes are recorded as bits in
 * dirtyFlags; bindStatus and invalidateAll set bits and schedule a rebind, and executeBindings
 * later takes and clears the bits and updates only the views those bits cover. The toolbar binding
 * is invalidated, checked and executed along with this one.
 */
package garteto;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.modules.orders.network.response.OrderHistory;

public final class OrderHistoryBinding extends OrderHistoryItemBinding {

    public static final IncludedLayouts includedLayouts;

    /**
     * Maps layout view ids to array slots 9 through 22 for mapBindings.
     */
    public static final SparseIntArray viewsWithIds;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 8, the
     * full-rebind bit.
     */
    public long dirtyFlags = -1;

    public final ToolbarBinding toolbarBinding;

    static {
        // Records that the view in slot 1 includes the toolbar layout, whose binding is stored in
        // slot 8.
        IncludedLayouts layouts = new IncludedLayouts(23);
        includedLayouts = layouts;
        layouts.setIncludes(1, new String[] {"toolbar"}, new int[] {8}, new int[] {com.ixrilix.cpp.R.layout.toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(com.ixrilix.cpp.R.id.scroll_view, 9);
        viewsWithIds.put(com.ixrilix.cpp.R.id.divider1, 10);
        viewsWithIds.put(com.ixrilix.cpp.R.id.txt_items, 11);
        viewsWithIds.put(com.ixrilix.cpp.R.id.divider2, 12);
        viewsWithIds.put(com.ixrilix.cpp.R.id.tv_no_prescriptions, 13);
        viewsWithIds.put(com.ixrilix.cpp.R.id.recycler_view, 14);
        viewsWithIds.put(com.ixrilix.cpp.R.id.divider3, 15);
        viewsWithIds.put(com.ixrilix.cpp.R.id.txt_order_info, 16);
        viewsWithIds.put(com.ixrilix.cpp.R.id.divider4, 17);
        viewsWithIds.put(com.ixrilix.cpp.R.id.txt_tracking, 18);
        viewsWithIds.put(com.ixrilix.cpp.R.id.txt_shipped_date, 19);
        viewsWithIds.put(com.ixrilix.cpp.R.id.divider5, 20);
        viewsWithIds.put(com.ixrilix.cpp.R.id.grp_shipped_date, 21);
        viewsWithIds.put(com.ixrilix.cpp.R.id.link_view, 22);
    }

    public OrderHistoryBinding(View view) {
        this(view, BaseViewHolder2.mapBindings(view, 23, includedLayouts, viewsWithIds));
    }

    private OrderHistoryBinding(View view, Object[] objArr) {
        // Slot indices follow the static tables: 9 to 22 come from viewsWithIds, 8 is the toolbar
        // binding, 0 is the root RelativeLayout and 1 the LinearLayout holding the include.
        super(null, view, (ThemeTextView)objArr[3], (View)objArr[12], (View)objArr[15], (View)objArr[17], (Group)objArr[21], (Group)objArr[6], (IxriLixTextView)objArr[2], (RecyclerView)objArr[14], (IxriLixTextView)objArr[7], (IxriLixTextView)objArr[4], (ThemeTextView)objArr[5], (TextView)objArr[13], (IxriLixTextView)objArr[16]);
        this.priceView.setTag(null);
        this.group2.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout)objArr[0];
        relativeLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout)objArr[1];
        linearLayout.setTag(null);
        this.toolbarBinding = (ToolbarBinding)objArr[8];
        ToolbarBinding toolbarBinding2 = this.toolbarBinding;
        // Links the included binding back to this one when its slot was filled; a null slot skips
        // the link.
        if(toolbarBinding2 != null) {
            toolbarBinding2.containingBinding = this;
        }
        this.dateView.setTag(null);
        this.detailView.setTag(null);
        this.titleView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(view);
        // Ends construction with a full rebind request, so every view is filled on the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Bits are taken and reset under the lock, so a change arriving during binding sets bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String orderIdValue = this.mStatus;
        OrderHistory orderHistory = this.mOrderHistory;
        boolean useNotAvailable = true;
        boolean showNotAvailable = false;
        String shippedDateDisplay = null;
        String orderStatus = null;
        String orderDate = null;
        int trackingVisibility = 0;
        String orderCost = null;
        boolean orderIsTracking = false;
        String trackingNumber = null;
        boolean shippingDateNullOrEmpty = false;
        // Mask 12 is bit 4 plus the full-rebind bit 8, so the order fields are re-read when either
        // is set; with a null order every value stays null or false.
        if((dirty & 12) != 0L) {
            if(orderHistory != null) {
                orderStatus = orderHistory.getStatus();
                orderDate = orderHistory.getShippedDate();
                orderIsTracking = orderHistory.isTrackingNumberVisible();
                orderCost = orderHistory.getCost();
                trackingNumber = orderHistory.getShippingTrackingNumber();
            }
            // Bits 16 through 512 only mark which branch this pass took; bit 16 gates the
            // emptiness check below.
            if((dirty & 12) != 0L) {
                if(orderIsTracking) {
                    dirty |= 128L;
                } else {
                    dirty |= 64L;
                }
            }
            // Only a null date is caught here; an empty one is tested later through bit 16.
            shippingDateNullOrEmpty = orderDate == null;
            // Without a visible tracking number the group gets 8, View.GONE, and is hidden;
            // otherwise 0, View.VISIBLE.
            trackingVisibility = orderIsTracking ? 0 : 8;
            if((dirty & 12) != 0L) {
                if(shippingDateNullOrEmpty) {
                    dirty |= 32L;
                } else {
                    dirty |= 16L;
                }
            }
        }
        boolean shippedDateEmpty = false;
        if((dirty & 16) != 0L) {
            shippedDateEmpty = TextUtils.isEmpty(orderDate);
        }
        // A missing or empty shipped date shows the "not available" text instead
        if((dirty & 12) != 0L) {
            // Trace: a null date keeps useNotAvailable true; an empty string sets bit 16, isEmpty
            // returns true and it stays true; any non-empty date makes it false, so the date
            // itself is shown.
            if(!shippingDateNullOrEmpty) {
                useNotAvailable = shippedDateEmpty;
            }
            if((dirty & 12) != 0L) {
                if(useNotAvailable) {
                    dirty |= 0x200L;
                } else {
                    dirty |= 0x100L;
                }
            }
            showNotAvailable = useNotAvailable;
        }
        if((dirty & 12) != 0L) {
            shippedDateDisplay = showNotAvailable ? this.detailView.getResources().getString(com.ixrilix.cpp.R.string.na_only) : orderDate;
        }
        if((dirty & 12) != 0L) {
            BindingAdapters.setText(this.priceView, orderCost);
            this.group2.setVisibility(trackingVisibility);
            BindingAdapters.setText(this.detailView, shippedDateDisplay);
            BindingAdapters.setText(this.titleView, orderStatus);
            BindingAdapters.setText(this.labelView, trackingNumber);
        }
        // Mask 9 covers bit 1 from bindStatus and bit 8: after bindStatus alone (dirty 1) only
        // dateView is rewritten, while after invalidateAll (dirty 8) both blocks run.
        if((dirty & 9) != 0L) {
            BindingAdapters.setText(this.dateView, orderIdValue);
        }
        // The included toolbar is flushed on every pass, whichever bits were set here.
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding has bits left or the toolbar still has pending work.
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }
        if(this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping earlier bits, since bit 8 already triggers every
            // update.
            this.dirtyFlags = 8;
        }
        this.toolbarBinding.invalidateAll();
        scheduleRebind();
    }

    @Override
    public final void bindStatus(String status) {
        this.mStatus = status;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        // Observers are notified with property id 80 after the bit is set, then a rebind is
        // scheduled to apply it.
        this.notifyPropertyChanged(80);
        scheduleRebind();
    }
}
