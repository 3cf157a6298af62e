/*
 * Finds the set-password step's views by id once and uses one dirty flag to record whether a
 * binding pass is pending. The constructor fills the fields, hands the root to setRootTag, and
 * then calls invalidateAll, so every new binding starts with a pass pending. executeBindings only
 * clears the flag because the layout binds no variables, and hasPendingBindings reports the flag.
 */
package garteto;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.PwdStrengthValidatorView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.fragment_regn_set_new_pwd. The set-password step. The registration activity, the
 * fragment and the reset-password link name the same views differently (passwordInput and
 * passwordField...), so those fields hold the same view.
 */
public class SearchBarBinding extends ViewDataBinding {
    public final IxriLixTextInputEditText passwordInput;
    public final IxriLixTextInputEditText passwordField;
    public final IxriLixTextInputEditText confirmPasswordInput;
    public final IxriLixTextInputEditText confirmField;
    public final PwdStrengthValidatorView passwordRequirementsView;
    public final PwdStrengthValidatorView pwdValidator;
    public final CheckBox termsCheckBox;
    public final CheckBox privacyCheckBox;
    public final TextView primaryLegalLink;
    public final TextView secondaryLegalLink;
    public final TextView complianceText;
    // The toolbar SearchEditorActionListener hides once the password is entered.
    public final View toolbar;
    /**
     * A value of 1 means a pass is pending and 0 means none is. Every write and read goes through
     * synchronized(this), so a rebind on one thread and a check on another see the same value.
     */
    public long dirtyFlags;

    public SearchBarBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        // Each pair of fields is looked up with the same id, so passwordInput and passwordField
        // hold one view, and the confirm and validator pairs work the same way. If an id is
        // missing from the root, both fields of that pair are null.
        this.passwordInput = root.findViewById(R.id.password);
        this.passwordField = root.findViewById(R.id.password);
        this.confirmPasswordInput = root.findViewById(R.id.confirm_password);
        this.confirmField = root.findViewById(R.id.confirm_password);
        this.passwordRequirementsView = root.findViewById(R.id.pwd_validator);
        this.pwdValidator = root.findViewById(R.id.pwd_validator);
        this.termsCheckBox = root.findViewById(R.id.terms_check_box);
        this.privacyCheckBox = root.findViewById(R.id.privacy_check_box);
        this.primaryLegalLink = root.findViewById(R.id.primary_legal_link);
        this.secondaryLegalLink = root.findViewById(R.id.secondary_legal_link);
        this.complianceText = root.findViewById(R.id.compliance_text);
        this.toolbar = root.findViewById(R.id.toolbar);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No field is observed here, so no field change ever asks for a rebind.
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
            this.dirtyFlags = 0L;
        }
    }
}
