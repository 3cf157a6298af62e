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
}
