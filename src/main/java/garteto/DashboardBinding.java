package garteto;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;

/**
 * Binding base of a dashboard widget card (dashboard_order_status): the included header and
 * shimmer, the items container, the "view more" action and the empty message, with the loading
 * and show-content variables that DashboardWidgetBindingImpl binds.
 */
public abstract class DashboardBinding extends ViewDataBinding {
    public final IxriLixTextView messageView;
    public final LinearLayout itemsContainer;
    public final FrameLayout contentContainer;
    /** The card's root view (contentLayout where work is posted after layout). */
    public final View rootView;
    public final View contentLayout;
    public final DashboardHeaderBinding headerLayout;
    public final ShimmerItemBinding shimmerLayout;
    /** The same included shimmer, under the name the skeleton helpers use. */
    public final ShimmerItemBinding listShimmer;
    public final ThemeTextView actionView;

    public Boolean isLoading;
    public Boolean showContent;

    protected DashboardBinding(BindingComponent bindingComponent, View view, IxriLixTextView messageView,
                               LinearLayout itemsContainer, FrameLayout contentContainer, DashboardHeaderBinding headerLayout,
                               ShimmerItemBinding shimmerLayout, ThemeTextView actionView) {
        super(2, view, bindingComponent);
        this.messageView = messageView;
        this.itemsContainer = itemsContainer;
        this.contentContainer = contentContainer;
        this.rootView = view;
        this.contentLayout = view;
        this.headerLayout = headerLayout;
        this.shimmerLayout = shimmerLayout;
        this.listShimmer = shimmerLayout;
        this.actionView = actionView;
        setContainedBinding(headerLayout);
        setContainedBinding(shimmerLayout);
    }
}
