package garteto;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Holds the shimmer view and the content layout of one item; both are fixed once constructed.
 */
public abstract class ShimmerItemBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final ShimmerLayout shimmerLayout;

    public ShimmerItemBinding(DataBindingComponent bindingComponent, View view, ShimmerLayout shimmerLayout, LinearLayout linearLayout) {
        super(0, view, bindingComponent);
        this.shimmerLayout = shimmerLayout;
        this.contentLayout = linearLayout;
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
