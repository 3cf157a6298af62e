/*
 * Shows or hides a no-internet alert for the prior auth screen. A nonzero i shows it, building the
 * dialog once through DialogManager and caching it in stateHolder, while zero dismisses any cached
 * dialog.
 */
package garteto

import android.app.Dialog
import com.ixrilix.cpp.R
import com.ixrilix.modules.priorauth.views.activities.RequestPriorAuthComposeActivity

fun updatePriorAuthDialog(requestPriorAuthComposeActivity: RequestPriorAuthComposeActivity, i: Int) {
    if (i != 0) {
        val stateHolder: Dialog? = requestPriorAuthComposeActivity.stateHolder
        if (stateHolder == null) {
            if (DialogManager.instance == null) {
                DialogManager.instance = DialogManager()
            }
            DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
            // Clicks on the alert go to a DialogClickListener of kind 21 bound to this activity.
            requestPriorAuthComposeActivity.stateHolder = (DialogManager.instance as DialogManager).showAlertDialog(
                null, "No Internet. Please check your Internet connection and try again",
                null, DialogClickListener(21, requestPriorAuthComposeActivity), null, null, null
            )
            return
        }
        // The no-internet dialog is created once and shown again on later calls
        stateHolder.show()
    } else {
        // With no cached dialog this does nothing.
        requestPriorAuthComposeActivity.stateHolder?.dismiss()
    }
}
