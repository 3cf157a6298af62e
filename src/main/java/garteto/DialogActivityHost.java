/*
 * Abstract cancel listener whose subclasses supply the activity, dismiss the dialog, and receive a
 * result together with a request code.
 */
package garteto;

import android.app.Activity;
import android.content.DialogInterface;

public abstract class DialogActivityHost implements DialogInterface.OnCancelListener {
    public abstract Activity getActivity();
    public abstract void dismissDialog();
    public abstract void onDialogResult(DialogResult result, int requestCode);
}
