package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.PwdStrengthValidatorView;
import com.ixrilix.common.component.theme.ThemeButton;

/**
 * The views of R.layout.activity_change_password. ChangePasswordBinding maps the layout and passes
 * the views in the order of their ids (confirm_new_password, current_password, new_password,
 * pwd_validator_layout, submit). ChangePasswordActivity reads the same views under its own names.
 */
public abstract class BaseActivityBinding extends ViewDataBinding {
    public final IxriLixTextInputEditText confirmNewPassword;
    public final IxriLixTextInputEditText currentPassword;
    public final IxriLixTextInputEditText newPassword;
    public final PwdStrengthValidatorView pwdValidatorLayout;
    public final ThemeButton btnResetPassword;
    // The same views, under the names ChangePasswordActivity reads them by.
    public final IxriLixTextInputEditText confirmPasswordInput;
    public final IxriLixTextInputEditText currentPasswordInput;
    public final IxriLixTextInputEditText newPasswordInput;
    public final PwdStrengthValidatorView pwdValidatorView;
    public final ThemeButton submitButton;

    protected BaseActivityBinding(Object bindingComponent, View root,
            IxriLixTextInputEditText confirmNewPassword, IxriLixTextInputEditText currentPassword,
            IxriLixTextInputEditText newPassword, PwdStrengthValidatorView pwdValidatorLayout,
            ThemeButton submit) {
        super(bindingComponent, root, 0);
        this.confirmNewPassword = confirmNewPassword;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.pwdValidatorLayout = pwdValidatorLayout;
        this.btnResetPassword = submit;
        this.confirmPasswordInput = confirmNewPassword;
        this.currentPasswordInput = currentPassword;
        this.newPasswordInput = newPassword;
        this.pwdValidatorView = pwdValidatorLayout;
        this.submitButton = submit;
    }

    /** setRootTag, under the name ChangePasswordBinding calls. */
    protected final void attachRoot(View root) {
        setRootTag(root);
    }
}
