package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds a bar of the pharmacy price screen (fragment_pharmacy_dpc): its clear-search and close
 * buttons. The detail panel's toolbar has both; the bottom bar's next and back bars have only the
 * close button, so clearSearchButton is null there. Each view is found by its id; the bar binds no
 * variables.
 */
public class PharmacyToolbarBinding extends BaseViewHolder2 {
    public final View clearSearchButton;
    public final View closeButton;
    public long dirtyFlags;

    public PharmacyToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.clearSearchButton = root.findViewById(R.id.clear_search_button);
        this.closeButton = root.findViewById(R.id.close_button);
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
