/*
 * Handles clicks on the request-prescription screen, with kind choosing the action. Kind 0 opens a
 * state picker tied to the state input. Any other kind clears the selected item from both the text
 * field and the view model, then hides the clicked view.
 */
package garteto

import android.view.View

import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.cpp.R
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity

class PrescriptionClickListener3(
    @JvmField val activity: RequestPrescriptionActivity,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val editText: IxriLixTextInputEditText =
                    (activity.getBinding() as ActivityRequestPrescriptionBinding).stateInput
                // The shared dialog helper is created on first use, and the theme is set again
                // before every show.
                if (DialogUtils.Companion.instance == null) {
                    DialogUtils.Companion.instance = DialogUtils()
                }
                DialogUtils.Companion.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.Companion.instance as DialogUtils

                dialogUtils.showStatesDialog(
                    activity,
                    editText,
                    CommonUtils.loadStates(),
                    null,
                )
            }
            else -> {
                (activity.getBinding() as ActivityRequestPrescriptionBinding).selectedItemText.setText("")
                // Clearing the view model as well as the label keeps the screen's selection state
                // from pointing at the removed item.
                activity.getViewModel().selectedItem = null
                // The view that is hidden is the one that was clicked.
                view.visibility = View.GONE
            }
        }
    }
}
