package garteto;

import com.ixrilix.modules.login.views.activities.LoginActivity;

/** Text listener of the login screen's user name field: the text goes to the view model's memberId. */
public final class TextChangeCallback implements OtpCodeListener {
    public final int kind;
    public final LoginActivity host;

    public TextChangeCallback(int kind, LoginActivity host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onTextChanged(String text) {
        this.host.getViewModel().getMemberId().setValue(text);
    }
}
