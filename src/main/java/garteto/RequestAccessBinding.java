package garteto;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_usersettings_request_access. Each view is found by its id; the layout
 * binds no variables.
 */
public class RequestAccessBinding extends ViewDataBinding {
    public final TextView firstName;
    public final TextView lastName;
    public final TextView dob;
    public final TextView memberId;
    public final IxriLixTextInputEditText dateInput;
    public final IxriLixTextInputEditText firstNameInput;
    public final IxriLixTextInputEditText lastNameInput;
    public final IxriLixTextInputEditText emailInput;
    public final View submitButton;
    public final View cancelButton;
    public long dirtyFlags;

    public RequestAccessBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.dateInput = root.findViewById(R.id.date_input);
        this.firstNameInput = root.findViewById(R.id.first_name_input);
        this.lastNameInput = root.findViewById(R.id.last_name_input);
        this.emailInput = root.findViewById(R.id.email_input);
        // The submit checks, and the date picker fills, the text of the inputs that are sent (the
        // fourth, emailInput, holds the member number the lookup sends).
        this.firstName = firstNameInput.getEditText();
        this.lastName = lastNameInput.getEditText();
        this.dob = dateInput.getEditText();
        this.memberId = emailInput.getEditText();
        this.submitButton = root.findViewById(R.id.submit_button);
        this.cancelButton = root.findViewById(R.id.cancel_button);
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
