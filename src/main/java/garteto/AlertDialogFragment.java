/*
 * Supplies the dialog this fragment shows and forwards cancellation to an optional listener; a
 * caller-set dialog wins, otherwise an AlertDialog is built once and reused.
 */
package garteto;

import androidx.fragment.app.DialogFragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialogFragment extends DialogFragment {

  public Dialog dialog;
  public DialogInterface.OnCancelListener cancelListener;
  public AlertDialog alertDialog;

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // The AlertDialog is only built when both fields are null, then kept, so repeated calls return
    // the same instance.
    if (dialog == null) {
      x0 = false;
      if (alertDialog == null) {
        Context context = getContext();
        we.u(context);
        alertDialog = new AlertDialog.Builder(context).create();
      }
      return alertDialog;
    }
    return dialog;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    // With no listener set, cancelling does nothing here.
    DialogInterface.OnCancelListener listener = cancelListener;
    if (listener != null) {
      listener.onCancel(dialog);
    }
  }

}
