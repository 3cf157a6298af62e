package garteto;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.AddDrugComponent;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.drug_interaction_fragment. Each view is found by its id; the layout binds no
 * variables.
 */
public class DrugInteractionBinding extends ViewDataBinding {
    public final AddDrugComponent addDrugComponent;
    public final RecyclerView drugList;
    public final ButtonBar buttonBar;
    public long dirtyFlags;

    /** The compare screen's two buttons under the list: compare, and the secondary action. */
    public static final class ButtonBar {
        public final View compareButton;
        public final View secondaryButton;

        ButtonBar(View root) {
            this.compareButton = root.findViewById(R.id.compare_button);
            this.secondaryButton = root.findViewById(R.id.secondary_button);
        }
    }

    public DrugInteractionBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.addDrugComponent = root.findViewById(R.id.add_drug_component);
        this.drugList = root.findViewById(R.id.drug_list);
        this.buttonBar = new ButtonBar(root);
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
