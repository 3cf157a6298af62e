/*
 * On a click, shows a confirmation dialog through DialogUtils' shared instance. Type 0 asks to
 * drop the recommended vaccine, and any other type asks to mark it taken. The confirm and cancel
 * listeners receive owner and the matching 0 or 1, and the confirm listener also gets the clicked
 * view.
 */
package garteto

import garteto.DialogUtils as utils

class VaccineActionClickListener(val owner: VaccineRecommendedFragment2, val type: kotlin.Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when(type) {
            0 -> {
                // The shared instance is created on first use, and the dialog theme is set again
                // before each dialog is shown.
                if(utils.instance == null){
                    utils.instance = utils()
                }
                utils.dialogTheme = com.ixrilix.cpp.R.style.IxriLixAlertDialogStyle
                val instance = utils.instance as utils
                utils.showAlertDialog(instance, owner.getString(com.ixrilix.cpp.R.string.i_do_not_need_it_line),
                                      "This vaccine will be removed from here. You can find it in \"Past Recommendations\"", null,
                    VaccineConfirmClickListener(owner, view, 0),owner.getString(com.ixrilix.cpp.R.string.cancel), VaccineDialogClickListener(owner, 0), null, 452)
            }else ->{
                if(utils.instance == null){
                    utils.instance = utils()

                }
                utils.dialogTheme = com.ixrilix.cpp.R.style.IxriLixAlertDialogStyle
                val instance = utils.instance as utils
                utils.showAlertDialog(instance, owner.getString(com.ixrilix.cpp.R.string.mark_as_taken),
                    owner.getString(com.ixrilix.cpp.R.string.mark_as_taken_dialog_msg), null,
                    VaccineConfirmClickListener(owner, view, 1),owner.getString(com.ixrilix.cpp.R.string.cancel), VaccineDialogClickListener(owner, 1), null, 452)
            }
        }
    }
}
