/*
 * Binds the vaccine item row layouts by looking up child views by id once, at construction, and
 * wraps the action and card containers in their own binding classes. As no variables are bound,
 * dirtyFlags only records whether a rebind is pending. invalidateAll sets it and requests a
 * rebind, executeBindings clears it and hasPendingBindings reports it, each under the binding's
 * own lock.
 */
package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.vaccine.widget.VaccineRecommendedWidget;

/**
 * Binds R.layout.vaccine_recommended_item, R.layout.vaccine_recommended_widget_item. Each view is
 * found by its id; the layout binds no variables.
 */
public class VaccineItemBinding extends ViewDataBinding {
    public final VaccineRecommendedWidget recommendedWidget;
    public final VaccineActionsBinding actionsBinding;
    public final VaccineCardBinding cardBinding;
    public final View itemLayout;
    public long dirtyFlags;

    public VaccineItemBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.recommendedWidget = root.findViewById(R.id.recommended_widget);
        this.actionsBinding = new VaccineActionsBinding(root.findViewById(R.id.actions_binding));
        this.cardBinding = new VaccineCardBinding(root.findViewById(R.id.card_binding));
        this.itemLayout = root.findViewById(R.id.item_layout);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        // The root tag is set before invalidateAll, so the first rebind is scheduled as soon as
        // the binding exists.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No field change ever triggers a rebind.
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
            this.dirtyFlags = 0L;
        }
    }
}
