package garteto;

import android.content.DialogInterface;

/**
 * Button listener of the information and confirmation dialogs whose button only closes them (OK on
 * an information dialog, Cancel or No on a question). actionId tells the dialogs apart; every one
 * closes its dialog the same way.
 */
public final class DialogClickListener6 implements DialogInterface.OnClickListener {
    public final int actionId;

    public DialogClickListener6(final int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
