/*
 * Gives the account step's three inputs (user name, e-mail and e-mail confirmation) as typed
 * fields, each found once by id when the binding is built.
 */
package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.cpp.R;

/**
 * The account step's inputs (user name and e-mail); FragmentRegnCreateNewUserBinding binds the
 * layout.
 */
public abstract class AccountBinding extends ViewDataBinding {
    public final IxriLixTextInputEditText userNameInput;
    public final IxriLixTextInputEditText emailInput;
    public final IxriLixTextInputEditText confirmEmailInput;

    public AccountBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        // findViewById returns null for an id the root lacks, and the final field then stays null.
        this.userNameInput = root.findViewById(R.id.user_name);
        this.emailInput = root.findViewById(R.id.email);
        this.confirmEmailInput = root.findViewById(R.id.confirm_email);
    }
}
