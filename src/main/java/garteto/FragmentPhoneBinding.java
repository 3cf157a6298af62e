package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.fragment_phone. The fragment names the phone number phoneInput and the phone
 * type picker continueButton; PhoneBinding holds the same views under the activity's names.
 */
public class FragmentPhoneBinding extends PhoneBinding {
    public final IxriLixTextInputEditText phoneInput;
    public final IxriLixTextInputEditText continueButton;
    public long dirtyFlags;

    public FragmentPhoneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.phoneInput = root.findViewById(R.id.phone_number);
        this.continueButton = root.findViewById(R.id.phone_type);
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
