package garteto

import com.ixrilix.cpp.R

/**
 * The completion handler of a job started behind the "coroutine" progress dialog (kind 0: the
 * vaccine restore in DialogClickListener2): when the job ends, normally, by failure or by
 * cancellation, the progress dialog is hidden.
 */
class JobCompletionHandler(private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        dialogUtils.hideProgress("coroutine")
    }
}
