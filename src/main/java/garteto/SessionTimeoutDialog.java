/*
 * Dialog fragment that shows one message inside toast_dialog_container under the sign_in title.
 * onCreate settles the message: the session_timout_msg resource, replaced by a non-empty
 * "session_timeout_text" argument when one is supplied. onCreateView then sets that text and, when
 * a window exists, stretches it to full width and sets its gravity and keyboard mode. The instance
 * is retained across configuration changes and can be cancelled by the user.
 */
package garteto;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrilix.cpp.R;
import kotlin.jvm.internal.Intrinsics;

public final class SessionTimeoutDialog extends DialogFragment {
    public static final int DEFAULT_VALUE;
    public String message;

    static {
        DEFAULT_VALUE = 0;
    }

    public SessionTimeoutDialog() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Dialog_NoActionBar);
        message = getString(R.string.session_timout_msg);
        // TextUtils.isEmpty treats a missing and an empty argument alike, so both keep the
        // resource text.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("session_timeout_text"))) {
            message = getArguments().getString("session_timeout_text");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        getDialog().setTitle(getString(R.string.sign_in));
        View rootView = inflater.inflate(R.layout.toast_dialog_container, container, false);
        TextView messageView = (TextView) rootView.findViewById(R.id.toast_text);
        messageView.setText(message);
        // Each window change is made only when both the dialog and its window exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            Intrinsics.checkNotNull(window);
            window.setGravity(81);
            Window window2 = getDialog().getWindow();
            Intrinsics.checkNotNull(window2);
            WindowManager.LayoutParams layoutParams = window2.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard to be shown whenever the
            // window gets input focus.
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            Window window3 = getDialog().getWindow();
            Intrinsics.checkNotNull(window3);
            // setAttributes pushes the changed width and soft-input mode to the window.
            window3.setAttributes(layoutParams);
        }
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
    }

    /**
     * Takes an int and discards it, giving the same dialog as the no-argument constructor.
     */
    public SessionTimeoutDialog(int ignored) {}
}
