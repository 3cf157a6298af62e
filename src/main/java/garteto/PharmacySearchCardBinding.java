package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixAutoCompleteTextView;
import com.ixrilix.cpp.R;

/**
 * Binds the drug search card of the pharmacy price screen (fragment_pharmacy_dpc): the drug name
 * field with its search and voice buttons. The screen's callers name the field medDropdown, input
 * and searchInput; all three are the same view. Each view is found by its id; the card binds no
 * variables.
 */
public class PharmacySearchCardBinding extends BaseViewHolder2 {
    public final IxriLixAutoCompleteTextView medDropdown;
    public final IxriLixAutoCompleteTextView input;
    public final IxriLixAutoCompleteTextView searchInput;
    public final View searchButton;
    public final View voiceButton;
    public long dirtyFlags;

    public PharmacySearchCardBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.medDropdown = root.findViewById(R.id.med_dropdown);
        this.input = this.medDropdown;
        this.searchInput = this.medDropdown;
        this.searchButton = root.findViewById(R.id.search_button);
        this.voiceButton = root.findViewById(R.id.voice_button);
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
