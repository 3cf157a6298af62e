package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity

/**
 * The answer of the detail screen's active/inactive update (PrescriptionDetailViewModel's
 * successEvent, kind 0, and errorEvent, kind 1). A success reloads the screen's prescription the
 * way a returning cart screen does; a failure shows the answer's message in the shared dialog.
 */
class PrescriptionDetailEventHandler(private val activity: PrescriptionDetailActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val result = p1 as ResponseResult?
        when (kind) {
            0 -> {
                val rxId = activity.prescription.rxId
                activity.dashboardViewModel().highlightMatching(rxId, PrescriptionRefreshCallback(22, activity, null, rxId))
            }

            else -> {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showAlertDialog(
                    message = result?.response?.status2.toErrorMessage(activity)
                )
            }
        }
    }
}
