package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.document.ui.activities.DocumentActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Screen work run on the main thread; kind selects the screen. Kind 6: the documents screen after
 * a remote config update (DocumentResultHandler mode 1). Kinds 8 (the savings search, before
 * fetchSavings) and 12 (PrescriptionTabsFragment.loadData) belong to their screens and are not
 * written here yet.
 */
class ScreenActionCoroutine(
    private val target: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> {
                // The update the "cms_content" progress waited on has come: the progress goes, and
                // the screen reads its document and sets up, as initViews does when content is
                // available.
                val activity = target as DocumentActivity
                if (DialogManager.instance == null) {
                    DialogManager.instance = DialogManager()
                }
                DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                (DialogManager.instance as DialogManager).hideProgress("cms_content")
                activity.document = activity.intent?.getParcelableExtra(activity.getString(R.string.document_content_url))
                activity.setupViews()
            }
            else -> throw IllegalStateException("ScreenActionCoroutine kind $kind has no body written yet")
        }
    }
}
