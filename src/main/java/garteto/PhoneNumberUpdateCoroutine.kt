/*
 * Four suspend extensions finish the delete and update phone number flows on
 * AddPhonePrefViewModel. Each one creates the shared DialogUtils singleton if it is missing and
 * sets the static dialog style. It then hides the progress keyed "delete-number" or
 * "update-number" and shows a fixed success text or the default error string through
 * deletePresenter or updatePresenter.
 */
package garteto

import com.ixrilix.IxriLix
import com.ixrilix.cpp.R

suspend fun AddPhonePrefViewModel.deletePhoneNumberSuccess() {
    // The singleton is created lazily here, and the cast below depends on this step having run.
    if (DialogUtils.instance == null) {
        DialogUtils.instance = DialogUtils()
    }
    DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
    val dialogUtils = DialogUtils.instance as DialogUtils
    dialogUtils.hideProgress("delete-number")
    // If deletePresenter is null, the progress is still hidden but no message appears.
    deletePresenter?.showMessage("Success! Your phone number has been deleted.")
}

suspend fun AddPhonePrefViewModel.deletePhoneNumberError() {
    if (DialogUtils.instance == null) {
        DialogUtils.instance = DialogUtils()
    }
    DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
    val dialogUtils = DialogUtils.instance as DialogUtils
    dialogUtils.hideProgress("delete-number")
    // The error text is read from app resources through the application context.
    deletePresenter?.showMessage(IxriLix.appContext().getString(R.string.default_error_message))
}

suspend fun AddPhonePrefViewModel.updatePhoneNumberSuccess() {
    if (DialogUtils.instance == null) {
        DialogUtils.instance = DialogUtils()
    }
    DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
    val dialogUtils = DialogUtils.instance as DialogUtils
    // This key must be "update-number", not the delete key, so the update progress is the one
    // hidden.
    dialogUtils.hideProgress("update-number")
    updatePresenter?.showMessage("Success! Your phone number has been updated.")
}

suspend fun AddPhonePrefViewModel.updatePhoneNumberError() {
    if (DialogUtils.instance == null) {
        DialogUtils.instance = DialogUtils()
    }
    DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
    val dialogUtils = DialogUtils.instance as DialogUtils
    dialogUtils.hideProgress("update-number")
    updatePresenter?.showMessage(IxriLix.appContext().getString(R.string.default_error_message))
}
