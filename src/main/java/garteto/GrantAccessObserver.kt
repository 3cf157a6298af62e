package garteto

import android.app.Activity
import com.ixrilix.cpp.R

/**
 * Observes a view access result on the grant and renew screens: "SUCCESS" closes the screen with
 * RESULT_OK, anything else (null when the request failed) shows the default error. Kind 0 is the
 * shared access result (AccessViewModel.accessState), kind 1 the grant or renew result
 * (GrantAccessViewModel.grantState).
 */
class GrantAccessObserver(private val activity: BaseActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        if (result == "SUCCESS") {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            if (DialogUtils.instance == null) {
                DialogUtils.instance = DialogUtils()
            }
            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
            (DialogUtils.instance as DialogUtils).showDefaultError()
        }
    }
}
