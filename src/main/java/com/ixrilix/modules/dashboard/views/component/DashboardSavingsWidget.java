/*
 * Builds the dashboard's savings card by inflating its layout into itself and keeping the
 * resulting binding, which every other method uses to reach the title, subtitle and two shimmer
 * sections. setSelectedTab switches the card between two looks. For tab 0 it clears the selection,
 * hides the subtitle and starts both loading skeletons. For any other tab it marks the card
 * selected, shows the subtitle and stops them. Both shimmer helpers follow one pattern: on show
 * they empty the given container, refill it with a screen-dependent number of placeholder rows,
 * then reveal and start the shimmer; on hide they only stop and hide the shimmer layout, leaving
 * the container and its rows as they are.
 */
package com.ixrilix.modules.dashboard.views.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.savings.views.activities.SavingsDashboardActivity;

import io.supercharge.shimmerlayout.ShimmerLayout;

import garteto.AppContext;
import garteto.BaseSelectionViewHolder;
import garteto.DataBindingUtil;
import garteto.DashboardViewModel2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.KoinHolder;
import garteto.ShimmerItemBinding;
import garteto.SkeletonRowBinding;
import garteto.ViewDataBinding;

public final class DashboardSavingsWidget extends FrameLayout implements KoinComponent {

    public static final int INITIAL_COUNT = 0;

    /**
     * Assigned once in the constructor from an inflation result already checked for null, so the
     * repeated null checks further down cannot fail after construction.
     */
    public final BaseSelectionViewHolder binding;

    /**
     * Inflates dashboard_savings with attachToRoot true, so the layout becomes this FrameLayout's
     * child, and keeps its binding. A null attrs is rejected with an exception, so code that
     * creates the widget directly must pass a real attribute set.
     */
    public DashboardSavingsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dashboard_savings, this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = (BaseSelectionViewHolder) inflate;
    }

    /**
     * Static, so the widget is passed in only to inflate the header placeholders with its context,
     * while the row count is worked out with the application context. Either view argument may be
     * null: each use is guarded, and a null container just gets no placeholders.
     */
    public static void toggleHeaderShimmer(DashboardSavingsWidget widget, boolean show, ShimmerLayout dashboardShimmer,
                                           LinearLayout linearContainer) {
        if (show) {
            if (linearContainer != null) {
                linearContainer.removeAllViews();
            }

            // Number of header rows, at most one
            IxriLix instance = IxriLix.instance;
            IxriLix app = AppContext.getInstance();
            Context applicationContext = AppContext.getInstance().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            // A result of zero or less skips the loop, so no header placeholder is added but the
            // shimmer below is still shown and started.
            int numberOfRows = app.calculateRowsPerScreen(applicationContext);
            // Example: a reported 4 rows becomes 1, while 0 stays 0.
            if (numberOfRows >= 1) {
                numberOfRows = 1;
            }

            for (int i = 0; i < numberOfRows; i++) {
                if (linearContainer != null) {
                    // Inflated with no parent, so the header view is created detached and only
                    // joins the container through addView.
                    linearContainer.addView(LayoutInflater.from(widget.getContext())
                            .inflate(R.layout.skeleton_header_layout, null));
                }
            }

            if (dashboardShimmer != null) {
                dashboardShimmer.setVisibility(VISIBLE);
            }
            if (dashboardShimmer != null) {
                dashboardShimmer.startShimmerAnimation();
            }
            if (linearContainer != null) {
                linearContainer.setVisibility(VISIBLE);
            }
            if (linearContainer != null) {
                // Moves the container to the top of its siblings' drawing order, so the
                // placeholders appear above the other children of the same parent.
                linearContainer.bringToFront();
            }
        } else {
            // Hiding touches only the shimmer layout. Placeholders added by an earlier show stay
            // in the container until the next show removes them.
            ShimmerLayout dashboardShimmerRow = dashboardShimmer;
            if (dashboardShimmerRow != null) {
                dashboardShimmerRow.stopShimmerAnimation();
            }
            if (dashboardShimmerRow != null) {
                dashboardShimmerRow.setVisibility(GONE);
            }
        }
    }


    /**
     * Instance counterpart of toggleHeaderShimmer for the body rows. It sizes the rows with this
     * widget's context rather than the application context and allows up to three instead of one.
     */
    public final void toggleRowShimmer(boolean show, ShimmerLayout dashboardShimmer,
                                       LinearLayout linearContainer) {
        if (show) {
            if (linearContainer != null) {
                linearContainer.removeAllViews();
            }

            // Number of skeleton rows, at most three
            IxriLix instance = IxriLix.instance;
            IxriLix app = AppContext.getInstance();
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            int numberOfRows = app.calculateRowsPerScreen(context);
            // Example: a reported 5 rows becomes 3, and 2 stays 2.
            numberOfRows = Math.min(numberOfRows, 3);

            // Add rows to the linearContainer
            for (int i = 0; i < numberOfRows; i++) {
                SkeletonRowBinding viewBinding = (SkeletonRowBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.skeleton_row_layout, null, false);

                // Every row except the last shows its secondaryView. With three rows, rows 0 and 1
                // show it and row 2 hides it, and a single row always hides it.
                if (i < numberOfRows - 1) {
                    viewBinding.secondaryView.setVisibility(VISIBLE);
                } else {
                    viewBinding.secondaryView.setVisibility(GONE);
                }
                // Unlike the other steps, a null container is not tolerated here and throws on the
                // first row. A null container only gets through when the row count is zero or
                // less.
                Intrinsics.checkNotNull(linearContainer);
                linearContainer.addView(viewBinding.getRoot());
            }

            if (dashboardShimmer != null){
                dashboardShimmer.setVisibility(VISIBLE);
            }
            if (dashboardShimmer != null){
                dashboardShimmer.startShimmerAnimation();
            }
            if (linearContainer != null){
                linearContainer.setVisibility(VISIBLE);
            }
            if(linearContainer != null){
                linearContainer.bringToFront();
            }
        } else {
            // As in the header variant, hiding leaves the skeleton rows in the container, and the
            // next show removes them before adding new ones.
            if (dashboardShimmer != null){
                dashboardShimmer.stopShimmerAnimation();
            }
            if (dashboardShimmer != null){
                dashboardShimmer.setVisibility(GONE);
            }

        }
    }
    /**
     * Gives KoinComponent lookups the shared container held by KoinHolder.
     */
    @Override
    public Koin getKoin() {
        return KoinHolder.getKoin();
    }

    /**
     * Sets a fixed title and makes the whole widget clickable. Calling it again replaces the
     * earlier click listener rather than adding a second one, and a null view model is rejected.
     */
    public final void setViewModel(DashboardViewModel2 baseViewModel) {
        Intrinsics.checkNotNullParameter(baseViewModel, "baseViewModel");
        BaseSelectionViewHolder baseSelectionViewHolder = this.binding;
        if (baseSelectionViewHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The card names itself, and a tap on it opens the member's savings opportunities.
        baseSelectionViewHolder.titleView.setText(R.string.head_savings);
        setOnClickListener(view -> getContext().startActivity(new Intent(getContext(), SavingsDashboardActivity.class)));
    }

    /**
     * Only tab 0 is special and gives the unselected, loading look. Every other index, negative
     * ones included, gives the selected look with both skeletons stopped.
     */
    public final void setSelectedTab(int selectedTab) {
        if (selectedTab == 0) {
            BaseSelectionViewHolder baseSelectionViewHolder = this.binding;
            if (baseSelectionViewHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            baseSelectionViewHolder.bindSelection(Boolean.FALSE);

            BaseSelectionViewHolder baseSelectionViewHolder2 = this.binding;
            if (baseSelectionViewHolder2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            baseSelectionViewHolder2.subtitleView.setVisibility(GONE);
            BaseSelectionViewHolder skeletonItemLayoutBinding = this.binding;
            if (skeletonItemLayoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            ShimmerItemBinding skeletonLayout = skeletonItemLayoutBinding.sectionHeader;
            // The body skeleton in sectionHeader starts first, then the header skeleton inside
            // itemHelper. Each toggle empties and refills only the container it is given, so the
            // two never touch each other's rows.
            toggleRowShimmer(true, skeletonLayout.shimmerLayout, skeletonLayout.contentLayout);
            BaseSelectionViewHolder binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;

            }
            ShimmerItemBinding shimmerItemBinding = binding.itemHelper.headerShimmer;
            toggleHeaderShimmer(this, true, shimmerItemBinding.shimmerLayout, shimmerItemBinding.contentLayout);
        } else {
            BaseSelectionViewHolder baseSelectionViewHolder3 = this.binding;
            if (baseSelectionViewHolder3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            baseSelectionViewHolder3.bindSelection(Boolean.TRUE);

            BaseSelectionViewHolder baseSelectionViewHolder4 = this.binding;
            if (baseSelectionViewHolder4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            baseSelectionViewHolder4.subtitleView.setVisibility(VISIBLE);
            BaseSelectionViewHolder skeletonItemLayoutBinding2 = this.binding;
            if (skeletonItemLayoutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }

            ShimmerItemBinding skeletonLayout2 = skeletonItemLayoutBinding2.sectionHeader;
            toggleRowShimmer(false, skeletonLayout2.shimmerLayout, skeletonLayout2.contentLayout);
            BaseSelectionViewHolder binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;

            }
            ShimmerItemBinding shimmerItemBinding = binding.itemHelper.headerShimmer;
            toggleHeaderShimmer(this, false, shimmerItemBinding.shimmerLayout, shimmerItemBinding.contentLayout);
        }
    }
}
