/*
 * Shows and hides shimmer loading skeletons and logs walkthrough analytics events. showSkeleton
 * and showSkeletonHeader fill a container with placeholder rows, capped by how many rows fit on
 * screen, then reveal and animate the shimmer; hiding only stops and hides the shimmer.
 * showWidgetSkeleton and showPrescriptionSkeleton drive a page binding: while loading they clear
 * its real content, flip its content flag, request a rebind and call both helpers with the same
 * loading flag. logEvent maps an onboarding guide key to a screen name and logs a formatted event.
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

/**
 * The app's loading skeletons (shimmer rows and headers for the dashboard, widgets, prescriptions
 * and prior authorization) and the walkthrough analytics event. The library modes this class once
 * held are in UtilityFactoryLibraryCopies; the skeletons of the dashboard page and prior
 * authorization, which nothing calls, are in UtilityFactoryUncreated.
 */
public final class UtilityFactory {

    public final int mode;

    /** The shared instance the skeleton callers pass; the skeleton methods read no mode. */
    public static final UtilityFactory INSTANCE = new UtilityFactory(0);

    public UtilityFactory(int i2) {
        this.mode = i2;
    }

    // Bits 8 and 16 of the mask select the defaults for rowCount and ignoreScreenLimit.
    public static void showSkeleton(
            UtilityFactory factory,
            boolean show,
            ShimmerLayout shimmerLayout,
            LinearLayout linearLayout,
            int rowCount,
            boolean ignoreScreenLimit,
            Context context,
            int defaultsMask
    ) {
        // Example: showWidgetSkeleton passes 56, which has 8 and 16 set, so its row count 0
        // becomes 1 and the screen limit applies; 48 from showPrescriptionSkeleton lacks 8, so its
        // 3 rows stay. Bit 32 is not read here.
        if ((defaultsMask & 8) != 0) {
            rowCount = 1;
        }

        if ((defaultsMask & 16) != 0) {
            ignoreScreenLimit = false;
        }

        if (show) {
            // Old rows are cleared first so repeated show calls do not stack placeholders.
            if (linearLayout != null) {
                linearLayout.removeAllViews();
            }

            if (!ignoreScreenLimit) {
                // Example: asking for 3 rows when 2 fit yields 2 rows; a screen count of 0 or less
                // yields no rows.
                int rowsPerScreen = AppContainer.getInstance().calculateRowsPerScreen(AppContainer.getInstance().getApplicationContext());
                if (rowsPerScreen < rowCount) {
                    rowCount = rowsPerScreen;
                }
            }

            int i4 = 0;
            while (i4 < rowCount) {
                // Each row is inflated without a parent even when linearLayout is null, in which
                // case it is then dropped.
                SkeletonRowBinding itemRowsSkeletonBinding = (SkeletonRowBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.skeleton_row_layout, null, false);
                // Every row but the last shows its secondary view; with 3 rows, rows 0 and 1 show
                // it and row 2 hides it, and a single row hides it.
                if (i4 < rowCount - 1) {
                    itemRowsSkeletonBinding.secondaryView.setVisibility(View.VISIBLE);
                } else {
                    itemRowsSkeletonBinding.secondaryView.setVisibility(View.GONE);
                }

                if (linearLayout != null) {
                    linearLayout.addView(itemRowsSkeletonBinding.mRoot);
                }
                i4++;
            }
            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.VISIBLE);
            }
            if (shimmerLayout != null) {
                shimmerLayout.startShimmerAnimation();
            }
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }
            if (linearLayout != null) {
                // Raises the container above its siblings so the placeholders draw over the page.
                linearLayout.bringToFront();
            }
        } else {
            // The hide path leaves the inflated rows and the container's visibility as they are;
            // only the shimmer stops and goes.
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
            }
            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works like showSkeleton but builds at most one header row, and always applies the screen
     * count.
     */
    public static void showSkeletonHeader(
            UtilityFactory factory,
            boolean show,
            ShimmerLayout shimmerLayout,
            LinearLayout linearLayout,
            Context context
    ) {
        if (show) {
            if (linearLayout != null) {
                linearLayout.removeAllViews();
            }
            // Example: a screen count of 4 becomes 1 header, while 0 or less stays as it is and
            // adds none, though the shimmer is still shown.
            int calculateRowsPerScreen = AppContainer.getInstance().calculateRowsPerScreen(AppContainer.getInstance().getApplicationContext());
            if (calculateRowsPerScreen >= 1) {
                calculateRowsPerScreen = 1;
            }

            for (int i2 = 0; i2 < calculateRowsPerScreen; i2++) {
                if (linearLayout != null) {
                    // Headers are inflated without a parent and only added when the container
                    // exists.
                    linearLayout.addView(LayoutInflater.from(context).inflate(R.layout.skeleton_header_layout, null));
                }
            }

            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.VISIBLE);
            }
            if (shimmerLayout != null) {
                shimmerLayout.startShimmerAnimation();
            }
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }
            if (linearLayout != null) {
                linearLayout.bringToFront();
            }
        } else {
            // Hiding stops the animation before the shimmer goes, leaving the header views in the
            // container.
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
            }
            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logs one event for the guide's current page: str is formatted in Locale.US with the page's
     * event name and the index, so digits stay ASCII. Example: with str "%s_%d", a DASHBOARD guide
     * and index 2 give "dashboard_2".
     */
    public static void logEvent(
            OnboardingGuideManager guideManager,
            int index,
            String str
    ) {
        String page;

        if (guideManager != null)
            page = guideManager.guideKey;
        else
            page = null;

        // A null manager, a null key or a key matching no case logs nothing.
        if (page != null) {
            // Each case pairs an event name with a screen label passed to IxriLix.logEvent.
            switch (page) {
                case "DRUG PRICE CHECK":
                    IxriLix.logEvent(AppContainer.getInstance(),
                            String.format(Locale.US, str, new Object[]{"drug_price_check", Integer.valueOf(index)}),
                            null,
                            "DRUG PRICE - PHARMACIES",
                            2);
                    break;
                case "DASHBOARD":
                    IxriLix.logEvent(AppContainer.getInstance(),
                            String.format(Locale.US, str, new Object[]{"dashboard", Integer.valueOf(index)}),
                            null,
                            "DASHBOARD",
                            2);
                    break;
                case "MEDICINE_CHEST":
                    IxriLix.logEvent(AppContainer.getInstance(),
                            String.format(Locale.US, str, new Object[]{"medicine_chest", Integer.valueOf(index)}),
                            null,
                            "MEDICINE CHEST",
                            2);
                    break;
                case "HAMBURGER MENU":
                    IxriLix.logEvent(AppContainer.getInstance(),
                            String.format(Locale.US, str, new Object[]{"hamburger_menu", Integer.valueOf(index)}),
                            null,
                            "HAMBURGER MENU",
                            2);
                    break;
                case "MANAGE_PROFILE":
                    IxriLix.logEvent(AppContainer.getInstance(),
                            String.format(Locale.US, str, new Object[]{"manage_profile", Integer.valueOf(index)}),
                            null,
                            "MEMBER PROFILE PAGE",
                            2);
                    break;
                case "PRESCRIPTION":
                    IxriLix.logEvent(AppContainer.getInstance(),
                            String.format(Locale.US, str, new Object[]{"prescriptions", Integer.valueOf(index)}),
                            null,
                            "PRESCRIPTION LIST SCREEN",
                            2);
                    break;
                case "PHARMACY LOCATOR LIST":
                    IxriLix.logEvent(AppContainer.getInstance(),
                            String.format(Locale.US, str, new Object[]{"pharmacy_locator", Integer.valueOf(index)}),
                            null,
                            "PHARMACY LOCATOR",
                            2);
                    break;
                case "VACCINE":
                    IxriLix.logEvent(AppContainer.getInstance(),
                            String.format(Locale.US, str, new Object[]{"vaccines", Integer.valueOf(index)}),
                            null,
                            "VACCINES - LANDING SCREEN",
                            2);
                    break;
            }
        }
    }

    public void showWidgetSkeleton(boolean isLoading, DashboardBinding linearLayout, Context context) {
        // Fails fast on a null page binding before any view is touched.
        Intrinsics.checkNotNullParameter(linearLayout, "pageBinding");

        // Only loading clears the old items and hides the message and action views; finishing a
        // load does not restore them here.
        if (isLoading) {
            linearLayout.itemsContainer.removeAllViews();
            linearLayout.messageView.setVisibility(View.GONE);
            linearLayout.actionView.setVisibility(View.GONE);
        }
        // showContent is the inverse of isLoading: true XOR loading gives false while loading and
        // true afterwards.
        boolean value = true ^ isLoading;
        // The cast requires the DashboardWidgetBindingImpl subclass; another DashboardBinding
        // throws ClassCastException.
        DashboardWidgetBindingImpl dashboardWidgetBinding = (DashboardWidgetBindingImpl) linearLayout;
        dashboardWidgetBinding.showContent = Boolean.valueOf(value);
        // The dirty bit is set under the binding's monitor, then the change is announced and a
        // rebind queued so the new flag reaches the views.
        synchronized (dashboardWidgetBinding) {
            dashboardWidgetBinding.dirtyFlags |= 4L;
        }
        dashboardWidgetBinding.notifyPropertyChanged(36);
        dashboardWidgetBinding.requestRebind();

        value = isLoading;
        ShimmerItemBinding shimmer = linearLayout.listShimmer;
        // Passes 0 rows, but mask 56 turns that into one row.
        showSkeleton(this,
                value,
                shimmer.shimmerLayout,
                shimmer.contentLayout,
                0,
                false,
                context,
                56);
        shimmer = linearLayout.headerLayout.headerShimmer;
        // The header shimmer follows the same flag as the list shimmer, so both start and stop
        // together.
        showSkeletonHeader(this,
                value,
                shimmer.shimmerLayout,
                shimmer.contentLayout,
                context);
    }

    public void showPrescriptionSkeleton(boolean isLoading, PrescriptionFragmentBinding linearLayout, Context context) {
        Intrinsics.checkNotNullParameter(linearLayout, "pageBinding");
        ShimmerItemBinding shimmer;
        boolean loading = isLoading;
        PrescriptionFragmentBinding dashboardMyPrescriptionBinding;
        // As in showWidgetSkeleton, only the loading call clears the list and hides the empty
        // state and action text.
        if (isLoading) {
            linearLayout.prescriptionContainer.removeAllViews();
            linearLayout.emptyStateView.setVisibility(View.GONE);
            linearLayout.actionText.setVisibility(View.GONE);
        }
        final Boolean value = !loading;
        dashboardMyPrescriptionBinding = linearLayout;
        dashboardMyPrescriptionBinding.showActions = value;
        synchronized (dashboardMyPrescriptionBinding) {
            // Bit 8 marks showActions changed; it is set under the binding's monitor before
            // notifying and rebinding.
            dashboardMyPrescriptionBinding.mDirtyFlags |= 8;
        }
        dashboardMyPrescriptionBinding.notifyPropertyChanged(36);
        dashboardMyPrescriptionBinding.requestRebind();

        shimmer = linearLayout.listShimmer;
        // Three rows are requested; mask 48 keeps that count and applies the screen cap, so fewer
        // rows appear when fewer fit.
        showSkeleton(this,
                loading,
                shimmer.shimmerLayout,
                shimmer.contentLayout,
                3,
                false,
                context,
                48);
        shimmer = linearLayout.headerLayout.headerShimmer;
        showSkeletonHeader(this,
                loading,
                shimmer.shimmerLayout,
                shimmer.contentLayout,
                context);
    }
}
