package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.AddDrugComponent;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.drug_interaction_info_fragment. Each view is found by its id; the layout binds
 * no variables.
 */
public class DrugInteractionInfoBinding extends ViewDataBinding {
    public final AddDrugComponent addDrugComponent;
    public long dirtyFlags;

    public DrugInteractionInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.addDrugComponent = root.findViewById(R.id.add_drug_component);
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
