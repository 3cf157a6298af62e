package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds the quantity and days supply filters of the pharmacy price screen (fragment_pharmacy_dpc),
 * each an included dpc_label_text_view (label and value). Each view is found by its id; the
 * filters bind no variables.
 */
public class PharmacyFilterLayoutBinding extends BaseViewHolder2 {
    public final DpcLabelTextViewBinding quantityFilter;
    public final DpcLabelTextViewBinding daysSupplyFilter;
    public long dirtyFlags;

    public PharmacyFilterLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.quantityFilter = new DpcLabelTextViewBinding(bindingComponent, root.findViewById(R.id.quantity_filter));
        this.daysSupplyFilter = new DpcLabelTextViewBinding(bindingComponent, root.findViewById(R.id.days_supply_filter));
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
