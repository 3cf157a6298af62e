/*
 * Handles a click on a dialog's list item by passing the held dialog and the clicked position to
 * the wrapper's click listener, then possibly dismissing the dialog.
 */
package garteto;

import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogWrapper wrapper;
    public final DialogHolder dialogHolder;

    public DialogItemClickListener(final DialogWrapper wrapper, final DialogHolder dialogHolder) {
        this.wrapper = wrapper;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int which, final long n) {
        // The dialog is read from the holder at click time rather than captured when this listener
        // is built.
        this.wrapper.listener.onClick(this.dialogHolder.dialog, which);
        if (!this.wrapper.dismissOnClick) {
            this.dialogHolder.dialog.dismiss();
        }
    }
}
