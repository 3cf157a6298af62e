package garteto;

import com.ixrilix.modules.login.views.activities.LoginActivity;

/** Text listener of the login screen's password field: the text goes to the view model's password. */
public final class InputEventCallback implements OtpCodeListener {
    public final int kind;
    public final LoginActivity host;

    public InputEventCallback(int kind, LoginActivity host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onTextChanged(String text) {
        this.host.getViewModel().getPassword().setValue(text);
    }
}
