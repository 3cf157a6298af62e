/*
 * On each touch, onTouch first resolves the field from kind through the target's root binding,
 * then sets that field's transformation by the event's action. A down reveals the text and an up
 * or cancel masks it again. Any other action is left unhandled.
 */
package garteto;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.modules.login.views.activities.LoginActivity;
import com.ixrilix.modules.useraccount.views.activities.ChangePasswordActivity;

/**
 * A password field's eye icon: the text shows while the icon is held and is masked again on
 * release. Kinds 0, 1 and 2 are ChangePasswordActivity's current, new and confirm fields; 5 is
 * LoginActivity's password field.
 */
public final class IconTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public IconTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * This stores the same two values as the constructor above; only the argument order differs.
     */
    public IconTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        IxriLixTextInputEditText field;
        // Every kind other than 0, 1 and 2 takes the default branch, so it needs a LoginActivity
        // target. The lookup runs on every event, moves included, before the action is checked.
        switch (this.kind) {
            case 0:
                field = ((BaseActivityBinding) ((ChangePasswordActivity) this.target).getRootBinding()).currentPasswordInput;
                break;
            case 1:
                field = ((BaseActivityBinding) ((ChangePasswordActivity) this.target).getRootBinding()).newPasswordInput;
                break;
            case 2:
                field = ((BaseActivityBinding) ((ChangePasswordActivity) this.target).getRootBinding()).confirmPasswordInput;
                break;
            default:
                field = ((LoginBinding) ((LoginActivity) this.target).getRootBinding()).secondInput;
                break;
        }
        // Returning true on down keeps the rest of the gesture coming to this listener. Cancel
        // masks like up, so the text is hidden even when the gesture ends without an up.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                field.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                field.setTransformationMethod(PasswordTransformationMethod.getInstance());
                return true;
            // Moves and other actions return false and leave the field as the down set it.
            default:
                return false;
        }
    }
}
