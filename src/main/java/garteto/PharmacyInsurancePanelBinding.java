package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds the insurance panel of the pharmacy price screen (fragment_pharmacy_dpc): its insurance
 * card, which sits in a ConstraintLayout. Each view is found by its id; the panel binds no
 * variables.
 */
public class PharmacyInsurancePanelBinding extends BaseViewHolder2 {
    public final View dpcInsuranceCard;
    public long dirtyFlags;

    public PharmacyInsurancePanelBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.dpcInsuranceCard = root.findViewById(R.id.dpc_insurance_card);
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
