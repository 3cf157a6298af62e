package garteto;

import android.view.View;
import android.widget.LinearLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Binding base of skeleton_shimmer_layout as the dashboard includes it: the shimmer and the
 * layout its rows go into.
 */
public abstract class SkeletonShimmerLayoutBinding extends BaseViewHolder2 {
    public final LinearLayout contentLayout;
    public final ShimmerLayout shimmerLayout;

    protected SkeletonShimmerLayoutBinding(Object bindingComponent, View root, ShimmerLayout shimmerLayout, LinearLayout contentLayout) {
        super(0, root, bindingComponent);
        this.shimmerLayout = shimmerLayout;
        this.contentLayout = contentLayout;
    }

    /**
     * The dashboard's loading state (DashboardFragment): the skeleton shows and shimmers while
     * loading; false shows the content instead.
     */
    public final void showLoading(boolean loading) {
        if (!loading) {
            showContent(true);
            return;
        }
        getRoot().setVisibility(View.VISIBLE);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmerAnimation();
    }

    /** Stops the shimmer and hides the skeleton so the widgets show; false shows loading again. */
    public final void showContent(boolean content) {
        if (!content) {
            showLoading(true);
            return;
        }
        shimmerLayout.stopShimmerAnimation();
        shimmerLayout.setVisibility(View.GONE);
        getRoot().setVisibility(View.GONE);
    }

    /** A click on the skeleton (the dashboard hands its listener here). */
    public final void setOnClickListener(View.OnClickListener listener) {
        getRoot().setOnClickListener(listener);
    }
}
