/*
 * Looks up the registration form's views once, in the constructor, and keeps them in final fields.
 * No variables are bound, so the dirty-flag cycle only records whether a rebind was requested:
 * invalidateAll sets the flag, executeBindings clears it and hasPendingBindings reads it.
 */
package garteto;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.fragment_regn_details. The registration activity and the fragment name the same
 * inputs differently (firstNameInput and firstNameField...), so both fields hold the same view.
 */
public class MemberBinding extends ViewDataBinding {
    public final IxriLixTextInputEditText firstNameInput;
    public final IxriLixTextInputEditText firstNameField;
    public final IxriLixTextInputEditText lastNameInput;
    public final IxriLixTextInputEditText lastNameField;
    public final IxriLixTextInputEditText birthDateInput;
    public final IxriLixTextInputEditText dateField;
    public final IxriLixTextInputEditText memberNoInput;
    public final IxriLixTextInputEditText memberIdField;
    public final IxriLixTextInputEditText zipCodeField;
    public final IxriLixTextInputEditText rxGroupInput;
    public final TextView notFoundText;
    public final TextView actionButton;
    /**
     * Holds 1 after invalidateAll and 0 once executeBindings has run; every read and write happens
     * under the instance lock.
     */
    public long dirtyFlags;

    public MemberBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.firstNameInput = root.findViewById(R.id.first_name);
        // Looks up the same id as firstNameInput, so both fields refer to one view, and text set
        // through either is seen by both; the other paired fields work the same way.
        this.firstNameField = root.findViewById(R.id.first_name);
        this.lastNameInput = root.findViewById(R.id.last_name);
        this.lastNameField = root.findViewById(R.id.last_name);
        this.birthDateInput = root.findViewById(R.id.birth_date);
        this.dateField = root.findViewById(R.id.birth_date);
        this.memberNoInput = root.findViewById(R.id.member_id);
        this.memberIdField = root.findViewById(R.id.member_id);
        this.zipCodeField = root.findViewById(R.id.zip_code);
        this.rxGroupInput = root.findViewById(R.id.rx_group);
        this.notFoundText = root.findViewById(R.id.not_found_text);
        this.actionButton = root.findViewById(R.id.action_button);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No field is observed, so a change notification never leads to a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Runs outside the lock; the flag is already set, so hasPendingBindings reports true until
        // the rebind runs.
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
        // Clears the flag and sets no view values, so the views keep whatever the screen's own
        // code puts in them.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
