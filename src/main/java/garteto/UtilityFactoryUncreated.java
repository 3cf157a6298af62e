/*
 * Puts two screens into or out of a skeleton loading state. Each method checks its binding and
 * adjusts the page's own views. It then passes the loading flag and the list shimmer's two views
 * to showSkeleton, and after that the header shimmer's two views to showSkeletonHeader, with this
 * instance as the first argument of both. The prior-authorization method also writes the opposite
 * of the flag into the binding's showContent variable.
 */
package garteto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import io.supercharge.shimmerlayout.ShimmerLayout;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

/*
 * showDashboardSkeleton and showPriorAuthorizationSkeleton of UtilityFactory, moved out of it
 * unchanged. No code in the tree calls them, so this file stays out of the build (README's list).
 * showPrescriptionSkeleton is back in UtilityFactory (BackgroundTask stage 19 calls it).
 */
public final class UtilityFactoryUncreated {

    public void showDashboardSkeleton(boolean isLoading, FragmentDashboardBinding linearLayout, Context context) {
        // Only the binding is checked: a null one fails here with an exception naming pageBinding,
        // while context is passed on unchecked.
        Intrinsics.checkNotNullParameter(linearLayout, "pageBinding");

        // The container is hidden whether isLoading is true or false, and this method never shows
        // it again.
        linearLayout.contentContainer.setVisibility(View.GONE);
        ShimmerItemBinding listShimmer = linearLayout.listShimmer;
        showSkeleton(this,
                isLoading,
                listShimmer.shimmerLayout,
                listShimmer.contentLayout,
                8,
                isLoading,
                context,
                32);
        ShimmerItemBinding headerShimmer = linearLayout.headerLayout.headerShimmer;
        showSkeletonHeader(this,
                isLoading,
                headerShimmer.shimmerLayout,
                headerShimmer.contentLayout,
                context);
    }

    public void showPriorAuthorizationSkeleton(boolean isLoading, PriorAuthorizationBinding linearLayout, Context context) {
        Intrinsics.checkNotNullParameter(linearLayout, "pageBinding");

        ShimmerItemBinding shimmer;
        DashboardPriorAuthorizationBinding dashboardPriorAuthorizationBinding;
        // Old items are removed, the placeholder shown and the message and action views hidden
        // only while loading; a false flag leaves these views unchanged.
        if (isLoading) {
            linearLayout.itemsContainer.removeAllViews();
            linearLayout.placeholderView.setVisibility(View.VISIBLE);
            linearLayout.messageView.setVisibility(View.GONE);
            linearLayout.actionView.setVisibility(View.GONE);
        }
        final Boolean value = !isLoading;
        // At run time the binding must be a DashboardPriorAuthorizationBinding, or this cast
        // throws ClassCastException.
        dashboardPriorAuthorizationBinding = (DashboardPriorAuthorizationBinding) linearLayout;
        dashboardPriorAuthorizationBinding.showContent = value;
        // The dirty bit is set under the binding's own monitor. The property notice and
        // requestRebind then schedule a rebind that applies showContent, which is false while
        // loading and true after.
        synchronized (dashboardPriorAuthorizationBinding) {
            dashboardPriorAuthorizationBinding.dirtyFlags |= 4;
        }
        dashboardPriorAuthorizationBinding.notifyPropertyChanged(36);
        dashboardPriorAuthorizationBinding.requestRebind();

        shimmer = linearLayout.listShimmer;
        showSkeleton(this,
                isLoading,
                shimmer.shimmerLayout,
                shimmer.contentLayout,
                3,
                false,
                context,
                48);
        shimmer = linearLayout.headerLayout.headerShimmer;
        showSkeletonHeader(this,
                isLoading,
                shimmer.shimmerLayout,
                shimmer.contentLayout,
                context);
    }
}
