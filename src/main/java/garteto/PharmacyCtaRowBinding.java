package garteto;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds the call-to-action row of the pharmacy price screen (fragment_pharmacy_dpc): the action
 * button, whose text reads "IN CART" once the drug is in the cart. Each view is found by its id;
 * the row binds no variables.
 */
public class PharmacyCtaRowBinding extends BaseViewHolder2 {
    public final TextView ctaButton;
    public long dirtyFlags;

    public PharmacyCtaRowBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.ctaButton = root.findViewById(R.id.cta_button);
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
