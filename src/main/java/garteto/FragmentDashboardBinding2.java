/*
 * Data binding for the dashboard fragment layout. The static tables tell the mapper where included
 * layouts and id'd views land in a 24-slot bindings array. The constructor casts those slots into
 * the superclass fields, links the child bindings, then invalidates everything. Changes are
 * recorded as bits in mDirtyFlags by setViewModel, invalidateAll and the field-change callbacks.
 * executeBindings takes and clears those bits under the lock, applies the updates they select, and
 * flushes the header and skeleton child bindings.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.theme.ThemeFloatingActionButton;
import com.ixrilix.modules.dashboard.views.component.DashboardSavingsWidget;
import com.ixrilix.modules.dashboard.views.component.DashboardSettingsWidget;

public final class FragmentDashboardBinding2 extends FragmentDashboardBinding
{
    
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(24);
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 1 marks a skeleton change, bit 2 a change in local field 1, bit 4 a new view model and
     * bit 8 a full invalidation; all reads and writes hold the lock on this binding.
     */
    public long mDirtyFlags;
    
    static {
        // The view in slot 1 hosts the header layout, bound into slot 4, and the view in slot 2
        // hosts the shimmer layout, bound into slot 5.
        FragmentDashboardBinding2.INCLUDES.setIncludes(1, new String[] { "dashboard_widget_header" }, new int[] { 4 }, new int[] { com.ixrilix.cpp.R.layout.dashboard_widget_header });
        FragmentDashboardBinding2.INCLUDES.setIncludes(2, new String[] { "skeleton_shimmer_layout" }, new int[] { 5 }, new int[] { com.ixrilix.cpp.R.layout.skeleton_shimmer_layout });
        (VIEWS_WITH_IDS = new SparseIntArray()).put(com.ixrilix.cpp.R.id.container_dheader, 6);
        FragmentDashboardBinding2.VIEWS_WITH_IDS.put(com.ixrilix.cpp.R.id.swipe_to_refresh, 7);
        FragmentDashboardBinding2.VIEWS_WITH_IDS.put(com.ixrilix.cpp.R.id.root_scroll_view, 8);
        FragmentDashboardBinding2.VIEWS_WITH_IDS.put(com.ixrilix.cpp.R.id.banner_container, 9);
        FragmentDashboardBinding2.VIEWS_WITH_IDS.put(com.ixrilix.cpp.R.id.dummy_widget_item_frame_container, 10);
        FragmentDashboardBinding2.VIEWS_WITH_IDS.put(com.ixrilix.cpp.R.id.item_container, 11);
        FragmentDashboardBinding2.VIEWS_WITH_IDS.put(com.ixrilix.cpp.R.id.ll_root_content, 12);
        FragmentDashboardBinding2.VIEWS_WITH_IDS.put(com.ixrilix.cpp.R.id.fl_widget_medicine_chest, 13);
        FragmentDashboardBinding2.VIEWS_WITH_IDS.put(com.ixrilix.cpp.R.id.fl_prescription_container, 14);
        FragmentDashboardBinding2.VIEWS_WITH_IDS.put(com.ixrilix.cpp.R.id.fl_order_container, 15);
        FragmentDashboardBinding2.VIEWS_WITH_IDS.put(com.ixrilix.cpp.R.id.fl_benefit_container, 16);
        FragmentDashboardBinding2.VIEWS_WITH_IDS.put(com.ixrilix.cpp.R.id.fl_widget_dependent, 17);
        FragmentDashboardBinding2.VIEWS_WITH_IDS.put(com.ixrilix.cpp.R.id.fl_pa_container, 18);
        FragmentDashboardBinding2.VIEWS_WITH_IDS.put(com.ixrilix.cpp.R.id.fl_widget_savings, 19);
        FragmentDashboardBinding2.VIEWS_WITH_IDS.put(com.ixrilix.cpp.R.id.ll_my_pharmacy_container, 20);
        FragmentDashboardBinding2.VIEWS_WITH_IDS.put(com.ixrilix.cpp.R.id.widget_dashboard_settings, 21);
        FragmentDashboardBinding2.VIEWS_WITH_IDS.put(com.ixrilix.cpp.R.id.fab_refill_prescription, 22);
        FragmentDashboardBinding2.VIEWS_WITH_IDS.put(com.ixrilix.cpp.R.id.dashboard_dummy_view, 23);
    }
    
    public FragmentDashboardBinding2(final View view) {
        // mapBindings walks the view tree using both tables and returns the filled 24-entry array
        // that the private constructor unpacks.
        this(view, BaseViewHolder2.mapBindings(view, 24, FragmentDashboardBinding2.INCLUDES, FragmentDashboardBinding2.VIEWS_WITH_IDS));
    }
    
    private FragmentDashboardBinding2(final View view, final Object[] bindings) {
        // Slot numbers must match the tables above; for example, the header comes from slot 4, the
        // skeleton from slot 5 and the savings widget from slot 3.
        super(null, view, (DashboardHeaderBinding)bindings[4], (IxriLixCardView)bindings[10], (ThemeFloatingActionButton)bindings[22],
                (FrameLayout)bindings[16], (FrameLayout)bindings[15], (FrameLayout)bindings[18], (FrameLayout)bindings[14],
                (FrameLayout)bindings[17], (FrameLayout)bindings[13], (FrameLayout)bindings[19],
                (LinearLayout)bindings[12], (ScrollView)bindings[8], (ShimmerItemBinding)bindings[5], (SwipeRefreshLayout)bindings[7],
                (DashboardSettingsWidget)bindings[21], (DashboardSavingsWidget)bindings[3]);
        // Starts with every bit set; the invalidateAll call at the end overwrites this with bit 8.
        this.mDirtyFlags = -1L;
        ViewDataBinding header;
        // containingBinding links each child binding to this one, so the child's changes are
        // routed through this parent.
        if ((header = this.dashboardHeader) != null) {
            header.containingBinding = this;
        }
        ((RelativeLayout)bindings[0]).setTag(null);
        ((LinearLayout)bindings[1]).setTag(null);
        ((FrameLayout)bindings[2]).setTag(null);
        ViewDataBinding skeleton;
        if ((skeleton = this.skeletonLayout) != null) {
            skeleton.containingBinding = this;
        }
        // Like slots 0 to 2 above, the savings widget's tag is cleared once mapping is done.
        this.savingsWidget.setTag(null);
        this.setRootTag(view);
        // Sets bit 8, so the first pass binds both the header content and the savings widget.
        this.invalidateAll();
    }
    
    @Override
    public void setViewModel(final DashboardViewModel2 viewModel) {
        this.viewModel = viewModel;
        // Bit 4 rebinds the savings widget's model on the next pass.
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        // Taking and clearing the flags in one locked step means bits set while binding runs are
        // kept for the next pass, not lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once per pass; it may be null, and the savings widget then receives null.
        final DashboardViewModel2 model = this.viewModel;
        // Bit 8 is only set by invalidateAll(), so the static header content is bound once.
        if ((mDirtyFlags & 0x8L) != 0x0L) {
            this.dashboardHeader.setIcon(DrawableUtils.getDrawable(this.getRoot().getContext(), com.ixrilix.cpp.R.drawable.ic_my_prescriptions));
            this.dashboardHeader.setTitle(this.getRoot().getResources().getString(com.ixrilix.cpp.R.string.title_hh_health));
            this.dashboardHeader.setShowAction(Boolean.FALSE);
        }
        // 0xC is bits 4 and 8. After setViewModel the flags are 4, and 4 & 0xC is nonzero, so the
        // widget is rebound. After a change that only sets bit 1 or 2, this step is skipped.
        if ((mDirtyFlags & 0xCL) != 0x0L) {
            this.savingsWidget.setViewModel(model);
        }
        // The child bindings are flushed on every pass, whatever the flags say.
        this.dashboardHeader.executePendingBindings();
        this.skeletonLayout.executePendingBindings();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.dashboardHeader.hasPendingBindings()) {
            return true;
        }
        if (this.skeletonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any bits 1, 2 and 4 already set; bit 8 still passes the 0xC
            // mask, so the view model is rebound anyway.
            this.mDirtyFlags = 8L;
        }
        this.dashboardHeader.invalidateAll();
        this.skeletonLayout.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // Local field 0 is routed to onChangeSkeleton. Local field 1 sets bit 2 only for fieldId
        // 0. Every other combination returns false.
        if (localFieldId != 0) {
            if (localFieldId == 1 && fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        else if (this.onChangeSkeleton(fieldId)) {
            return true;
        }
        return false;
    }
    
    public final boolean onChangeSkeleton(final int fieldId) {
        // Only fieldId 0 sets bit 1; any other id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }
}
