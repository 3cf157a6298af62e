package garteto;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.dashboard_prior_authorization. Each view is found by its id; the layout binds no
 * variables.
 */
public class DashboardPriorAuthorizationBinding extends ViewDataBinding {
    public final View actionButton;
    public final View showContent;
    /** The card's prior authorization rows (PriorAuthDashboard's row step). */
    public final LinearLayout itemsContainer;
    public long dirtyFlags;

    public DashboardPriorAuthorizationBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.actionButton = root.findViewById(R.id.action_button);
        this.showContent = root.findViewById(R.id.show_content);
        this.itemsContainer = root.findViewById(R.id.items_container);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only clears the pending flags.
            this.dirtyFlags = 0L;
        }
    }
}
