package garteto

import android.content.DialogInterface

/**
 * Confirm button of the leave-site dialog: dismisses it and opens [action] outside the app.
 * [type] names the caller (0 pharmacy website, 2 vaccine media link, 3 mail order link).
 */
class UrlDialogAction(val action: String, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        CommonUtils.openLink(action)
    }
}
