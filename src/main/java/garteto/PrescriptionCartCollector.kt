/*
 * Collects dialog states from a flow while a prescription is being added to the cart, and shows
 * each one in the detail activity. A Failure state opens a progress dialog tagged add-to-cart. A
 * success or error state hides that same tagged progress. Success then marks the prescription as
 * in the cart and refreshes the dashboard lists, while error shows an alert. Any other state
 * throws.
 */
package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity
import kotlinx.coroutines.flow.FlowCollector

class PrescriptionCartCollector(
    val activity: PrescriptionDetailActivity
) : FlowCollector<DialogState> {
    override suspend fun emit(value: DialogState) {
        // The add-to-cart tag passed to showProgress matches the one given to both hideProgress
        // calls, which is how the pairs find each other. Any DialogState outside these three types
        // throws IllegalStateCrashException.
        when (value) {
            is AddressSuccessEvent -> {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                DialogUtils.hideProgress(dialogUtils, "add-to-cart", 2)
                CommonUtils.showToast(0, AppContext.get().getResources().getString(R.string.prescription_added_to_cart))
                // Both the optional detail object and the prescription itself are flagged before
                // updateRefillButton runs. A null prescriptionDetail is skipped.
                activity.prescriptionDetail?.isInCart = true
                activity.prescription.isInCart = true
                activity.updateRefillButton()
                activity.dashboardViewModel().highlightMatching(activity.prescription.rxId, PrescriptionDetailCallback(activity, 6))
                // deletedRxIds is read once into a local. A non-null list is copied before it is
                // passed, and a null one is passed as null.
                val deletedRxIds = activity.deletedRxIds
                activity.dashboardViewModel().hideMatching(if (deletedRxIds != null) ListUtils.copyList(deletedRxIds) else null, PrescriptionDetailCallback(activity, 7))
            }
            is AddressErrorEvent -> {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                DialogUtils.hideProgress(dialogUtils, "add-to-cart", 2)
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val alertDialogUtils = DialogUtils.instance as DialogUtils
                // The error alert carries only a message; its title, buttons and listeners are all
                // null.
                DialogUtils.showAlertDialog(alertDialogUtils, null, AppContext.get().getResources().getString(R.string.unable_to_add_cart), null, null, null, null, null, 509)
            }
            is Failure -> {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                DialogUtils.showProgress(dialogUtils, "add-to-cart", null, null, false, 1015)
            }
            else -> throw IllegalStateCrashException(false)
        }
    }
}
