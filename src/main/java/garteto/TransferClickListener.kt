/*
 * Handles clicks on the prescription transfer screen, with the action fixed by opt. When opt is 0,
 * it opens a selection dialog that lists CommonUtils.stateList for the activity's state field. Any
 * other value clears the search input, removes the view model's selected item and hides the
 * clicked view.
 */
package garteto

import android.view.View

import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.cpp.R
import com.ixrilix.modules.prescriptions.presentation.ui.activities.TransferPrescriptionActivity

class TransferClickListener(
    val activity: TransferPrescriptionActivity,
    val opt: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (opt) {
            0 -> {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                val state: IxriLixTextInputEditText = (activity.binding as TransferPrescriptionBinding).state
                dialogUtils.showSelectionDialog(activity, state, CommonUtils.stateList, null)
            }
            else -> {
                // A non-zero opt needs a non-null view, so a null view throws here before anything
                // is cleared.
                val clickedView = view!!
                (activity.binding as TransferPrescriptionBinding).searchInput.setText("")
                activity.viewModel.selectedItem = null
                clickedView.visibility = View.GONE
            }
        }
    }
}
