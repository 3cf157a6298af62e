package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding base of the dependents widget's header (HeaderBinding fills it): the header's layout,
 * which the widget shows while the dependents load.
 */
public abstract class DashboardDependentSummaryBinding extends ViewDataBinding {
    public final ConstraintLayout shimmerLayout;

    protected DashboardDependentSummaryBinding(Object bindingComponent, View root, ConstraintLayout shimmerLayout) {
        super(0, root, bindingComponent);
        this.shimmerLayout = shimmerLayout;
    }

    /** Marks every binding dirty and schedules a rebind (the header's name for invalidateAll). */
    public abstract void markDirtyAndRequestRebind();

    @Override
    public void invalidateAll() {
        markDirtyAndRequestRebind();
    }
}
