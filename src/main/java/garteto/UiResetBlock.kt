package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The reimbursement form's submit (DeclineAccessJob 10) after its PDF failed (kind 15, on the main thread): the
 * "self-service-form" loader its PDF step showed (DashboardLoadBlock 22) is hidden and the form is back as it was;
 * nothing is sent. Written from its one creator.
 */
class UiResetBlock(
    private val activity: SelfServiceFormActivity,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.styleResId = R.style.IxriLixAlertDialogStyle
        (DialogUtils.instance as DialogUtils).hideLoader("self-service-form")
        return Unit
    }
}
