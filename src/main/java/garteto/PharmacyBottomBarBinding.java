package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds the bottom bar of the pharmacy price screen (fragment_pharmacy_dpc): the next and go-back
 * bars, each with its close button. Each view is found by its id; the bar binds no variables.
 */
public class PharmacyBottomBarBinding extends BaseViewHolder2 {
    public final PharmacyToolbarBinding medNextButton;
    public final PharmacyToolbarBinding goBackButton;
    public long dirtyFlags;

    public PharmacyBottomBarBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.medNextButton = new PharmacyToolbarBinding(bindingComponent, root.findViewById(R.id.med_next_button));
        this.goBackButton = new PharmacyToolbarBinding(bindingComponent, root.findViewById(R.id.go_back_button));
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
