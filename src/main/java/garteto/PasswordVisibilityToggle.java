/*
 * One touch listener class serves both password fields of SetNewPasswordFragment. It swaps a
 * field's transformation method on press and on release. The field is reached through the
 * fragment's binding at each event.
 */
package garteto;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

// Shows the password in plain text while the field is pressed and masks it again on release.
public final class PasswordVisibilityToggle implements View.OnTouchListener {
    /**
     * Fixed at construction, so each listener instance serves one field for its whole life.
     */
    public final int mode;
    /**
     * The binding is fetched on every touch rather than held, so the listener uses whatever
     * binding the fragment has at that moment.
     */
    public final SetNewPasswordFragment target;

    public PasswordVisibilityToggle(SetNewPasswordFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(final View v, MotionEvent event) {
        // Mode 0 drives the password field (SetNewPasswordFragment sets it on that field's icon);
        // every other mode drives the confirm-password field.
        switch (this.mode) {
            case 0:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // HideReturnsTransformationMethod shows the characters as typed.
                        this.target.getBinding().passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        break;
                    case MotionEvent.ACTION_UP:
                    // Cancel also masks, so a gesture taken over by a parent does not leave the
                    // text visible.
                    case MotionEvent.ACTION_CANCEL:
                        this.target.getBinding().passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        break;
                    default:
                        // Moves and other actions return false and go on to the view's own touch
                        // handling.
                        return false;
                }
                // Down, up and cancel are consumed, so the view's onTouchEvent does not also run
                // for them.
                return true;
            default:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        this.target.getBinding().confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        this.target.getBinding().confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        break;
                    default:
                        return false;
                }
                return true;
        }
    }
}
