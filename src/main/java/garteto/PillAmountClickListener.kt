package garteto

import android.content.Context
import android.content.DialogInterface

/**
 * The positive button of DialogUtils.showPillAmountDialog. An entered amount goes to callback;
 * a blank or non-numeric one shows the same dialog again, with the same arguments, so the member
 * can correct it.
 */
class PillAmountClickListener(
    private val binding: DialogGetPillAmountBinding,
    private val context: Context,
    private val callback: (String) -> Any?,
    private val type: Int,
    private val dialogUtils: DialogUtils,
    private val header: String,
    private val currentRx: String,
    private val positiveBtnText: String,
    private val negativeBtnText: String,
    private val preFillData: String,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val amount = binding.inputField.text.toString().trim()
        dialog.dismiss()
        if (amount.toDoubleOrNull() == null) {
            dialogUtils.showPillAmountDialog(
                context, header, currentRx, positiveBtnText, negativeBtnText, preFillData, type, callback
            )
            return
        }
        callback(amount)
    }
}
