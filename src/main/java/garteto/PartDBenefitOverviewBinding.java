/*
 * Binding for a benefit overview card. Each setter stores a value, sets its bit in dirtyFlags,
 * notifies observers and requests a rebind. executeBindings later snapshots and clears the flags,
 * pushes only the changed values into the included header, two progress bars, section and skeleton
 * bindings, and then flushes each of those children. Nested bindings report changes through
 * onFieldChange, which marks bits 0x1 to 0x10. All reads and writes of dirtyFlags happen under the
 * instance lock, so a bit set while a pass runs is kept for the next pass.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dashboard.network.response.PartDLimit;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;

public final class PartDBenefitOverviewBinding extends DashboardBenefitHighlightBodyBinding {
    /**
     * Records which layouts are included into which parent slots. It is filled once in the static
     * block and shared by every instance.
     */
    public static final IncludedLayouts INCLUDES;
    /**
     * Maps ids of views that have no binding expression to their slots in the 16-entry bindings
     * array.
     */
    public static final SparseIntArray VIEW_SPARSE_IDS;
    /**
     * One bit per input: 0x1 to 0x10 for nested changes, 0x20 overview, 0x40 enrolled, 0x80
     * benefit limit, 0x100 show flag, 0x200 second limit and 0x1000 troop title. 0x2000 requests a
     * full rebind and is set by invalidateAll.
     */
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(final int superFlag, final int n, final Object o) {
        if (superFlag != 0) {
            if (superFlag != 1) {
                if (superFlag != 2) {
                    if (superFlag != 3) {
                        if (superFlag == 4) {
                            if (n == 0) {
                                synchronized (this) {
                                    this.dirtyFlags |= 0x10L;
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                    return this.onChangeProgressViewModel(n);
                }
                return this.onChangeTitleViewModel(n);
            }
            return this.onChangeHeaderViewModel(n);
        }
        return this.onChangeLimitViewModel(n);
    }

    @Override
    public final void setBenefitOverview(final PartDLimit shimmer) {
        this.mBenefitOverview = shimmer;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(0x8B);
        this.requestRebind();
    }

    @Override
    public final void setBenefitLimit(final PartDLimit v) {
        this.mBenefitLimit = v;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(0x14);
        this.requestRebind();
    }

    @Override
    public final void setShowOverview(final Boolean v) {
        this.mShowOverview = v;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(0x24);
        this.requestRebind();
    }

    @Override
    public final void setEnrolled(final boolean b) {
        this.mEnrolled = b;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(0x37);
        this.requestRebind();
    }

    @Override
    public final void setTroopTitle(final String v) {
        this.mTroopTitle = v;
        synchronized (this) {
            this.dirtyFlags |= 0x1000L;
        }
        this.notifyPropertyChanged(0x43);
        this.requestRebind();
    }

    @Override
    public final void setSecondLimit(final PartDLimit v) {
        this.mSecondLimit = v;
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(0x8F);
        this.requestRebind();
    }

    static {
        (INCLUDES = new IncludedLayouts(16)).setIncludes(1, new String[]{"dashboard_widget_header"}, new int[]{6}, new int[]{R.layout.dashboard_widget_header});
        // Each setIncludes call names a parent slot, then lists the include tags, target slots and
        // layouts in matching order. Slot 1 gets the header at 6, slot 2 the skeleton at 10, and
        // slot 3 the two progress layouts at 7 and 8 plus the enroll-type line at 9.
        PartDBenefitOverviewBinding.INCLUDES.setIncludes(2, new String[]{"skeleton_shimmer_layout"}, new int[]{10}, new int[]{R.layout.skeleton_shimmer_layout});
        PartDBenefitOverviewBinding.INCLUDES.setIncludes(3, new String[]{"partd_benefit_progress_layout", "partd_benefit_progress_layout", "dashboard_partd_benefit_overview_m3p_enroll_type"}, new int[]{7, 8, 9}, new int[]{R.layout.partd_benefit_progress_layout, R.layout.partd_benefit_progress_layout, R.layout.dashboard_partd_benefit_overview_m3p_enroll_type});
        // Views that have ids but no expressions take slots 11 to 15, directly after the included
        // layouts.
        VIEW_SPARSE_IDS = new SparseIntArray();
        PartDBenefitOverviewBinding.VIEW_SPARSE_IDS.put(R.id.empty_msg, 11);
        PartDBenefitOverviewBinding.VIEW_SPARSE_IDS.put(R.id.benefits_group, 12);
        PartDBenefitOverviewBinding.VIEW_SPARSE_IDS.put(R.id.txt_troop_title, 13);
        PartDBenefitOverviewBinding.VIEW_SPARSE_IDS.put(R.id.divider3, 14);
        PartDBenefitOverviewBinding.VIEW_SPARSE_IDS.put(R.id.view_more, 15);
    }

    /**
     * Handler for localFieldId 1. It sets 0x2 only when the whole object changed (fieldId 0);
     * returning true asks for a rebind.
     */
    public final boolean onChangeHeaderViewModel(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Snapshotting and clearing under the lock means a bit set by a setter during this pass
        // survives for the next pass instead of being wiped.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Fields are read after the snapshot. A value set in between is bound now, and its bit
        // triggers one more pass later.
        final PartDLimit benefitOverview = this.mBenefitOverview;
        final boolean enrolled = this.mEnrolled;
        final PartDLimit benefitLimit = this.mBenefitLimit;
        final Boolean showOverview = this.mShowOverview;
        final PartDLimit secondLimit = this.mSecondLimit;
        final String troopTitle = this.mTroopTitle;
        Integer secondLimits = null;
        Double overviewAmounts;
        Integer overviewLimits;
        // Every group mask includes 0x2000, so after invalidateAll each group rebinds. A null
        // object leaves its values null, and those nulls are pushed into the bars.
        if ((dirty & 0x2020L) != 0x0L && benefitOverview != null) {
            overviewAmounts = benefitOverview.getAmounts();
            overviewLimits = benefitOverview.getLimits();
        } else {
            overviewLimits = null;
            overviewAmounts = null;
        }
        // Visibility is 8 (GONE) when enrolled and 0 (VISIBLE) otherwise. For example,
        // setEnrolled(true) sets 0x40, so 0x2040 matches and the three views are hidden.
        final long enrolledDirty = dirty & 0x2040L;
        int visibility = 0;
        if (enrolledDirty != 0x0L) {
            if (enrolledDirty != 0x0L) {
                long n6;
                if (enrolled) {
                    n6 = 32768L;
                }
                else {
                    n6 = 16384L;
                }
                dirty |= n6;
            }
            if (enrolled) {
                visibility = 8;
            }
        }
        final long benefitLimitDirty = dirty & 0x2080L;
        // Only limits are taken from the benefit-limit object; its amounts are not bound.
        final Integer benefitLimits = benefitLimitDirty != 0x0L && benefitLimit != null ? benefitLimit.getLimits() : null;
        final long showOverviewDirty = dirty & 0x2100L;
        // secondLimits starts null, so a null or unchanged second limit leaves both secondary
        // values null. They are pushed only when 0x200 or 0x2000 is set.
        final long secondLimitDirty = dirty & 0x2200L;
        Double secondAmounts;
        if (secondLimitDirty != 0x0L && secondLimit != null) {
            secondAmounts = secondLimit.getAmounts();
            secondLimits = secondLimit.getLimits();
        } else {
            secondAmounts = null;
        }
        // The troop title mask 0x3000 is its own bit 0x1000 plus the full-rebind bit.
        final long troopTitleDirty = dirty & 0x3000L;
        if ((0x2040L & dirty) != 0x0L) {
            this.dividerView.setVisibility(visibility);
            this.primaryEnrollLayout.mRoot.setVisibility(visibility);
            this.viewMoreText.setVisibility(visibility);
        }
        if (troopTitleDirty != 0x0L) {
            this.benefitSectionLayout.setHeading(troopTitle);
        }
        // The header icon and title are fixed resources, so they are set only on a full rebind.
        if ((dirty & 0x2000L) != 0x0L) {
            this.headerLayout.setIcon(AppCompatResources.getDrawable(this.mRoot.getContext(), R.drawable.ic_benefit_overview));
            this.headerLayout.setTitle(this.mRoot.getResources().getString(R.string.benefits_overview));
        }
        if (showOverviewDirty != 0x0L) {
            this.headerLayout.setShowAction(showOverview);
        }
        if ((dirty & 0x2020L) != 0x0L) {
            this.primaryEnrollLayout.setLimits(overviewLimits);
            this.primaryEnrollLayout.setAmounts(overviewAmounts);
        }
        if (secondLimitDirty != 0x0L) {
            this.secondaryEnrollLayout.setLimits(secondLimits);
            this.secondaryEnrollLayout.setAmounts(secondAmounts);
        }
        if (benefitLimitDirty != 0x0L) {
            this.secondaryEnrollLayout.setTotalLimits(benefitLimits);
        }
        // Children are flushed on every pass, so values just pushed into them reach their views in
        // this same pass, whether or not this binding had dirty bits.
        this.headerLayout.executePendingBindings();
        this.primaryEnrollLayout.executePendingBindings();
        this.secondaryEnrollLayout.executePendingBindings();
        this.benefitSectionLayout.executePendingBindings();
        this.shimmerLayout.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0x0L) {
                return true;
            }
        }
        return this.headerLayout.hasPendingBindings() || this.primaryEnrollLayout.hasPendingBindings() || this.secondaryEnrollLayout.hasPendingBindings() || this.benefitSectionLayout.hasPendingBindings() || this.shimmerLayout.hasPendingBindings();
    }

    public final boolean onChangeLimitViewModel(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8192L;
        }
        this.headerLayout.invalidateAll();
        this.primaryEnrollLayout.invalidateAll();
        this.secondaryEnrollLayout.invalidateAll();
        this.benefitSectionLayout.invalidateAll();
        this.shimmerLayout.invalidateAll();
        this.requestRebind();
    }

    public final boolean onChangeProgressViewModel(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTitleViewModel(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public PartDBenefitOverviewBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // Maps the inflated view tree into 16 slots using INCLUDES and VIEW_SPARSE_IDS, then hands
        // that array to the private constructor.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 16, INCLUDES, VIEW_SPARSE_IDS));
    }

    /**
     * Slot 0 is the card, 2 and 3 the groups holding the skeleton and the bars, 6 to 10 the
     * included header, bars, M3P line and skeleton, 11 to 15 the views found by id.
     */
    private PartDBenefitOverviewBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        this(dataBindingComponent, view, (IxriLixCardView) bindings[0], (LinearLayout) bindings[3], (View) bindings[14], (IxriLixTextView) bindings[11], (RelativeLayout) bindings[2], (DashboardPartdBenefitSectionBinding) bindings[9], (DashboardHeaderBinding) bindings[6], (ShimmerItemBinding) bindings[10], (DashboardPartdEnrollBinding) bindings[7], (DashboardPartdEnrollBinding) bindings[8], (IxriLixTextView) bindings[13], (ThemeTextView) bindings[15]);
        // All ones here; the invalidateAll call at the end replaces this with 0x2000.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.contentLayout.setTag(null);
        this.progressGroup.setTag(null);
        // Registers each include as a contained binding of this one, so their rebind requests are
        // routed through this binding.
        setContainedBinding(this.headerLayout);
        setContainedBinding(this.primaryEnrollLayout);
        setContainedBinding(this.secondaryEnrollLayout);
        setContainedBinding(this.benefitSectionLayout);
        setContainedBinding(this.shimmerLayout);
        setRootTag(view);
        // Schedules the first full bind once every view and child is wired.
        invalidateAll();
    }

    public PartDBenefitOverviewBinding(final DataBindingComponent dataBindingComponent, final View view, final IxriLixCardView ixriLixCardView, final LinearLayout linearLayout, final View view2, final IxriLixTextView ixriLixTextView, final RelativeLayout relativeLayout, final DashboardPartdBenefitSectionBinding dashboardPartdBenefitSectionBinding, final DashboardHeaderBinding dashboardHeaderBinding, final ShimmerItemBinding shimmerItemBinding, final DashboardPartdEnrollBinding dashboardPartdEnrollBinding, final DashboardPartdEnrollBinding dashboardPartdEnrollBinding2, final IxriLixTextView ixriLixTextView2, final ThemeTextView themeTextView) {
        super(dataBindingComponent, view, ixriLixCardView, linearLayout, view2, ixriLixTextView, relativeLayout, dashboardPartdBenefitSectionBinding, dashboardHeaderBinding, shimmerItemBinding, dashboardPartdEnrollBinding, dashboardPartdEnrollBinding2, ixriLixTextView2, themeTextView);
    }
}
