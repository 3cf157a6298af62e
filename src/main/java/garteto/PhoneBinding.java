/*
 * Gives callers the phone step's number, type and extension inputs as final fields. Each is looked
 * up by id under the given root once, at construction. A subclass carries the rest of the binding
 * work.
 */
package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.cpp.R;

/**
 * The phone step's inputs as the registration activity reads them; FragmentPhoneBinding binds the
 * layout.
 */
public abstract class PhoneBinding extends ViewDataBinding {
    public final IxriLixTextInputEditText phoneNumberInput;
    public final IxriLixTextInputEditText phoneTypeInput;
    public final IxriLixTextInputEditText extensionInput;

    public PhoneBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        // findViewById returns null when the root holds no view with that id, so any of these
        // fields can be null.
        this.phoneNumberInput = root.findViewById(R.id.phone_number);
        this.phoneTypeInput = root.findViewById(R.id.phone_type);
        this.extensionInput = root.findViewById(R.id.extension);
    }
}
