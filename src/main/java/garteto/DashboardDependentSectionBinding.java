package garteto;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding base of the dependents widget's footer (ProgressBarDashboardHolder fills it): the frame
 * that holds the dashboard progress bar. Its filler names the binding steps reset (execute the
 * bindings), isBound (pending bindings), bind (invalidate all) and onEvent (field change); this
 * base hands the data-binding calls to them.
 */
public abstract class DashboardDependentSectionBinding extends ViewDataBinding {
    public final FrameLayout progressContainer;

    protected DashboardDependentSectionBinding(Object bindingComponent, View root, FrameLayout progressContainer) {
        super(0, root, bindingComponent);
        this.progressContainer = progressContainer;
    }

    public abstract void reset();

    public abstract boolean isBound();

    public abstract void bind();

    public abstract boolean onEvent(int localFieldId, int fieldId, Object value);

    @Override
    public void clearDirtyFlags() {
        reset();
    }

    @Override
    public boolean hasPendingBindings() {
        return isBound();
    }

    @Override
    public void invalidateAll() {
        bind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return onEvent(localFieldId, fieldId, object);
    }
}
