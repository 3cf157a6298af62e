/*
 * Data-binding holder for a layout whose root is a dependents widget. It has no bound variables,
 * so the only state is a dirty value. invalidateAll sets that value to 2 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package garteto;

import android.view.View;

import com.ixrilix.modules.dashboard.views.component.DashboardDependentWidget;

public final class DashboardWidgetBinding extends BaseViewHolder2 {
    public final DashboardDependentWidget widget;
    public long state;

    public DashboardWidgetBinding(View view) {
        this(null, view);
    }

    // Slot 0 is the root, the dependents widget itself.
    public DashboardWidgetBinding(BindingComponent root, View view) {
        // mapBindings is asked for a single slot. The widget's tag is cleared, this binding is
        // registered as the root view's binding, and everything is marked dirty so the first
        // rebind runs.
        this(root, view, (DashboardDependentWidget) BaseViewHolder2.mapBindings(view, 1, null, null)[0]);
        this.widget.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public DashboardWidgetBinding(BindingComponent root, View view, DashboardDependentWidget dashboardWidget) {
        super(0, view, root);
        this.widget = dashboardWidget;
    }

    @Override
    public final void executeBindings() {
        // Binding only clears the dirty value; no view properties are set.
        synchronized (this) {
            this.state = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.state == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.state = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }
}
