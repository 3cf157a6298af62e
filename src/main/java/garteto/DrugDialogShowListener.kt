/*
 * Once the dialog is shown, its positive, negative and neutral buttons (ids -1, -2 and -3) take
 * the owner's primary color, and the positive and negative buttons get a FilterDialogClickListener
 * with indexes 0 and 1.
 */
package garteto

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class DrugDialogShowListener(val owner: DpcQuantityDialogFragment) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val alertDialog = dialog as AlertDialog
        val primaryColor = ((owner.`rootView$delegate` as Lazy<*>).value as StateHolder2).getPrimaryColor()
        val button = alertDialog.getButton(-1)
        button?.setTextColor(primaryColor)
        val button2 = alertDialog.getButton(-2)
        button2?.setTextColor(primaryColor)
        val button3 = alertDialog.getButton(-3)
        button3?.setTextColor(primaryColor)
        // Setting the button's own click listener replaces AlertDialog's default handler, which
        // would otherwise dismiss the dialog on each click.
        alertDialog.getButton(-1).setOnClickListener(FilterDialogClickListener(owner, dialog, 0))
        alertDialog.getButton(-2).setOnClickListener(FilterDialogClickListener(owner, dialog, 1))
    }
}
