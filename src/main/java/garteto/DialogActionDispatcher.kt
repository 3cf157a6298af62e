package garteto

import android.content.DialogInterface

/**
 * Button actions of the prescriptions tab's dialogs, chosen by kind. Kind 7 is the balance-due
 * dialog's cancel button: it closes the dialog.
 */
class DialogActionDispatcher(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            7 -> dialog?.dismiss()
            else -> throw IllegalStateException("DialogActionDispatcher kind $kind is created by no code")
        }
    }
}
