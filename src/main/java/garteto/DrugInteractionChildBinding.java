package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.drugsearch.api.DrugInteractionItem;

/**
 * Binds R.layout.drug_interaction_result_child_item. Each view is found by its id; data is the
 * interaction the row shows (DrugInteractionAdapter sets it, a row click opens its detail).
 */
public class DrugInteractionChildBinding extends ViewDataBinding {
    public long dirtyFlags;
    public DrugInteractionItem data;
    /** The row's card; a tap opens the interaction's detail. */
    public final IxriLixCardView card;

    public DrugInteractionChildBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.card = root.findViewById(R.id.card);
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
