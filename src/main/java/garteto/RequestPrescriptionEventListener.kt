package garteto

import com.ixrilix.cpp.R

/**
 * The request-a-prescription screen's submit events (AddPrescriptionHolder): kind 0 the submit's
 * progress (true shows the progress dialog while the request is out, false takes it away), kind 1
 * its failure (the default error dialog).
 */
class RequestPrescriptionEventListener(
    private val activity: RequestPrescriptionScreen,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The shared dialog helper is created on first use; its theme is set before each call.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        when (kind) {
            0 -> if (value == true) {
                dialogUtils.showLoader("request_prescription")
            } else {
                dialogUtils.hideLoader("request_prescription")
            }
            else -> dialogUtils.showDefaultErrorDialog()
        }
    }
}
