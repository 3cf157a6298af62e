package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.usersettings.ui.activities.RequestAccessActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The request-access screen's steps on the main thread after its access requests were loaded
 * again (SuspendTaskLambda kind 7): kind 0, the load succeeded, closes the screen; kind 1, it
 * failed, shows the default error and leaves the screen open.
 */
class AccessResultUiTask(
    private val activity: RequestAccessActivity,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> activity.finish()
            else -> {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                DialogUtils.instance!!.showDefaultError()
            }
        }
    }
}
