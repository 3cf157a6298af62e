/*
 * Coroutine body with three modes that share four untyped fields. Modes 0 and 1 toggle a dashboard
 * benefit highlight between its skeleton and its content, and when third is true they show one of
 * the header or body containers and hide the other. Mode 2 pushes a mail-order flag, a best-price
 * flag and a pharmacy result into a savings fragment's widget, then shows or hides that widget.
 * Each constructor fixes the mode and the meaning of the fields, and create and invoke rebuild an
 * instance of the same mode.
 */
package garteto;



import android.view.View;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.content.Context;
import android.widget.LinearLayout;

import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.dpcnew.widget.SavingsPharmacyWidget;

import io.supercharge.shimmerlayout.ShimmerLayout;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class PharmacyLocateCoroutine
        extends SuspendLambda2 implements SuspendFunction2 {
    /**
     * Fixed per constructor: 0 and 1 for the two dashboard variants, 2 for the savings widget.
     */
    public final int mode;
    /**
     * Header binding in modes 0 and 1, savings fragment in mode 2.
     */
    public final Object first;
    /**
     * Context in modes 0 and 1, pharmacy result in mode 2.
     */
    public final Object second;
    /**
     * In modes 0 and 1, true hides the content and shows the skeletons. In mode 2 it is the
     * mail-order flag.
     */
    public final boolean third;
    /**
     * Body binding in modes 0 and 1, nullable best-price flag in mode 2.
     */
    public final Object fourth;

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Each case calls the constructor for its own mode. Modes 0 and 1 pass the header and body
        // bindings in opposite parameter order, which is how their overloads differ. The scope
        // argument is not kept.
        switch (mode) {
            case 0:
                return new PharmacyLocateCoroutine(this.third, (DashboardBenefitHighlightHeaderBinding) this.first, (DashboardBenefitHighlightBodyBinding) this.fourth, (Context) this.second, continuation);
            case 1:
                return new PharmacyLocateCoroutine(this.third, (DashboardBenefitHighlightBodyBinding) this.fourth, (DashboardBenefitHighlightHeaderBinding) this.first, (Context) this.second, continuation);
            default:
                return new PharmacyLocateCoroutine((SavingsFragment) this.first, this.third, (Boolean) this.fourth, (PharmacyLocateResult) this.second, continuation);
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final CoroutineScope scope = (CoroutineScope) o;
        final Continuation continuation = (Continuation) o2;
        // All three cases build a fresh instance with the given continuation and run its body at
        // once, returning Unit instead of suspending.
        switch (mode) {
            case 1: {
                ((PharmacyLocateCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 0: {
                ((PharmacyLocateCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                ((PharmacyLocateCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        switch (mode) {
            case 1: {
                final Context context = (Context) second;
                final DashboardBenefitHighlightBodyBinding bodyBinding = (DashboardBenefitHighlightBodyBinding) fourth;
                // Rethrows if the resumed result carries a failure, before any view is touched.
                ResultUtils.throwOnFailure(o);
                // Only the true case switches containers; false leaves both containers' visibility
                // as it was.
                if (third) {
                    bodyBinding.container.setVisibility(View.VISIBLE);
                    ((DashboardBenefitHighlightHeaderBinding) first).container.setVisibility(View.GONE);
                }
                // Content and skeletons move together: the content is visible exactly when
                // skeletons are not requested.
                bodyBinding.setContentVisible(!this.third);
                final ShimmerItemBinding skeleton = bodyBinding.skeleton;
                final ShimmerLayout shimmerLayout = skeleton.shimmerLayout;
                final LinearLayout contentLayout = skeleton.contentLayout;
                UtilityFactory.showSkeleton(UtilityFactory.INSTANCE, this.third, shimmerLayout, contentLayout, 3, false, context, 48);
                final ShimmerItemBinding headerSkeleton = bodyBinding.header.headerShimmer;
                UtilityFactory.showSkeletonHeader(UtilityFactory.INSTANCE, this.third, headerSkeleton.shimmerLayout, headerSkeleton.contentLayout, context);
                return Unit.INSTANCE;
            }
            case 0: {
                final Context context = (Context) second;
                // Mirrors mode 1 with the header and body roles swapped: here the header container
                // is shown and the body container is hidden.
                final DashboardBenefitHighlightHeaderBinding headerBinding = (DashboardBenefitHighlightHeaderBinding) first;
                ResultUtils.throwOnFailure(o);
                if (third) {
                    headerBinding.container.setVisibility(View.VISIBLE);
                    ((DashboardBenefitHighlightBodyBinding) fourth).container.setVisibility(View.GONE);
                }
                headerBinding.setContentVisible(!this.third);
                final ShimmerItemBinding skeleton = headerBinding.skeleton;
                final ShimmerLayout shimmerLayout = skeleton.shimmerLayout;
                final LinearLayout contentLayout = skeleton.contentLayout;
                UtilityFactory.showSkeleton(UtilityFactory.INSTANCE, this.third, shimmerLayout, contentLayout, 3, false, context, 48);
                final ShimmerItemBinding headerSkeleton = headerBinding.header.headerShimmer;
                UtilityFactory.showSkeletonHeader(UtilityFactory.INSTANCE, this.third, headerSkeleton.shimmerLayout, headerSkeleton.contentLayout, context);
                return Unit.INSTANCE;
            }
            default: {
                ResultUtils.throwOnFailure(o);
                // The widget receives mailOrder, bestPrice and item in that order, reading the
                // binding again for each setter. The item set here decides the visibility below.
                final BaseFragment fragment = (SavingsFragment) this.first;
                ((DpcSearchBinding) fragment.getBinding()).savingsWidget.setMailOrder(this.third);
                ((DpcSearchBinding) fragment.getBinding()).savingsWidget.setBestPrice((Boolean) fourth);
                ((DpcSearchBinding) fragment.getBinding()).savingsWidget.setItem((PharmacyLocateResult) second);
                final SavingsPharmacyWidget savingsWidget = ((DpcSearchBinding) fragment.getBinding()).savingsWidget;
                final ViewBindingBase baseViewHolder2 = savingsWidget.binding;
                if (baseViewHolder2 == null) {
                    // An unset widget binding throws here, so the following throw is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int visibility;
                // 8 and 0 are View.GONE and View.VISIBLE: a null item hides the widget's root, and
                // any item shows it.
                if (savingsWidget.item == null) {
                    visibility = 8;
                }
                else {
                    visibility = 0;
                }
                // refreshView runs after the visibility is set, on the widget read from the
                // binding again.
                baseViewHolder2.getRoot().setVisibility(visibility);
                ((DpcSearchBinding) fragment.getBinding()).savingsWidget.refreshView();
                return Unit.INSTANCE;
            }
        }
    }
    
    public PharmacyLocateCoroutine(final SavingsFragment savingsFragment, final boolean third, final Boolean bestPrice, final PharmacyLocateResult pharmacyLocateResult, final Continuation continuation) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation);
        this.mode = 2;
        this.first = savingsFragment;
        this.third = third;
        this.fourth = bestPrice;
        this.second = pharmacyLocateResult;
    }
    
    /**
     * Mode 1 constructor: the body binding goes to fourth and the header binding to first, the
     * same slots mode 0 uses.
     */
    public PharmacyLocateCoroutine(final boolean third, final DashboardBenefitHighlightBodyBinding dashboardBenefitHighlightBodyBinding, final DashboardBenefitHighlightHeaderBinding dashboardBenefitHighlightHeaderBinding, final Context context, final Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.third = third;
        this.fourth = dashboardBenefitHighlightBodyBinding;
        this.first = dashboardBenefitHighlightHeaderBinding;
        this.second = context;
    }
    
    /**
     * Mode 0 constructor. Its header-then-body parameter order distinguishes it from the mode 1
     * overload.
     */
    public PharmacyLocateCoroutine(final boolean third, final DashboardBenefitHighlightHeaderBinding dashboardBenefitHighlightHeaderBinding, final DashboardBenefitHighlightBodyBinding dashboardBenefitHighlightBodyBinding, final Context context, final Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.third = third;
        this.first = dashboardBenefitHighlightHeaderBinding;
        this.fourth = dashboardBenefitHighlightBodyBinding;
        this.second = context;
    }
}
