/*
 * Hides a named progress indicator and then shows an alert carrying the response's status message,
 * using a shared, lazily created DialogUtils instance.
 */
package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R

class StatusDialogCoroutine(private val responseStatus: ResponseStatusKtor, private val caseIndex: Int) {
    fun invokeSuspend() {
        // Only the progress key differs between branches: caseIndex 0 hides "forgot-password", and
        // every other value, negatives included, hides "complete-mid".
        when (caseIndex) {
            0 -> {
                // Creates the shared instance on first use so the cast below finds a non-null
                // value.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                // The theme is static shared state, so it is set before each use to apply to the
                // dialog handled next.
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val progressDialogUtils = DialogUtils.instance as DialogUtils
                progressDialogUtils.hideProgress("forgot-password")
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val alertDialogUtils = DialogUtils.instance as DialogUtils
                // The message is null when status2 or its message is absent.
                alertDialogUtils.showAlertDialog(
                    message = responseStatus.status2?.message
                )
            }
            else -> {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val progressDialogUtils = DialogUtils.instance as DialogUtils
                progressDialogUtils.hideProgress("complete-mid")
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val alertDialogUtils = DialogUtils.instance as DialogUtils
                alertDialogUtils.showAlertDialog(
                    message = responseStatus.status2?.message
                )
            }
        }
    }
}
