package garteto;

import kotlin.jvm.internal.Intrinsics;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.modules.useraccount.views.activities.ChangePasswordActivity;

/**
 * The app's kind: the confirm-password text listener of ChangePasswordActivity (18). The library
 * kinds this class once held are in MultiTypeHolderLibraryCopies; the add-drug choices, which no
 * code creates, are in MultiTypeHolderUncreated.
 */
public class MultiTypeHolder implements OtpCodeListener {
    public final int kind;
    public Object target;

    public MultiTypeHolder(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onTextChanged(String message) {
        ChangePasswordActivity activity = (ChangePasswordActivity) this.target;
        IxriLixTextInputEditText text = ((ChangePasswordBinding) activity.getRootBinding()).confirmNewPassword;
        Intrinsics.checkNotNullExpressionValue(text, "confirmNewPassword");
        Intrinsics.checkNotNull(message);
        activity.updateValidation(text, message);
    }
}
