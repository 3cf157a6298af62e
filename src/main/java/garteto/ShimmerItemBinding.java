package garteto;

import android.view.View;
import android.widget.LinearLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Holds the shimmer view and the content layout of one item; both are fixed once constructed.
 */
public abstract class ShimmerItemBinding extends x77 {
    public final LinearLayout contentLayout;
    public final ShimmerLayout shimmerLayout;

    public ShimmerItemBinding(fk1 bindingComponent, View view, ShimmerLayout shimmerLayout, LinearLayout linearLayout) {
        super(0, view, bindingComponent);
        this.shimmerLayout = shimmerLayout;
        this.contentLayout = linearLayout;
    }
}
